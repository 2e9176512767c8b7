/*
 * When location is denied, opens the Wi-Fi chooser with its flag set to true.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity

class LocationDeniedReference(private val activity: HomeBaseConnectHotspotActivity) : () -> Unit {
    override fun invoke() {
        activity.openChooseWifi(true)
    }
}
