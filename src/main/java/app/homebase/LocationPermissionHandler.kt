package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.functions.Consumer

/**
 * The answer to the location permission request of the hotspot screen: with the permission the
 * screen asks for a location and goes on to the SSID check, without it the Wi-Fi chooser opens.
 */
class LocationPermissionHandler(private val activity: HomeBaseConnectHotspotActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            activity.requestLocationUpdates()
        } else {
            activity.openChooseWifi(true)
        }
    }
}
