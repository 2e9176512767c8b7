/*
 * Passes a profile only when its default device exists, supports location, and is allowed location
 * by the price plan. Its last location must also be older than the refresh window from the client
 * configuration; with a 300-second window, a location 10 minutes old passes. The price-plan check
 * blocks the calling thread.
 */
package app.family.history.di

import app.location.LocationUtils
import com.dallenia.safepath.family.core.data.model.LocationData
import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice
import java.time.Duration
import io.reactivex.functions.Predicate

class DeviceLocationPredicate(val viewModel: LocateViewModel) :
    Predicate<ProfileWithDefaultDevice> {

    override fun test(profileWithDefaultDevice: ProfileWithDefaultDevice): Boolean {
        with(viewModel) {
            val device = profileWithDefaultDevice.defaultDevice
            if (device != null && deviceHelper.isLocationSupported(device)) {
                val allowsLocation = pricePlanService.allowsLocation(device.type).blockingGet()
                if (allowsLocation) {
                    val recentLocationTimeInSeconds =
                        clientConfigurationService.getLocationRefreshSeconds(device.type).toLong()
                    // Any data type other than LocationData throws ClassCastException here.
                    val locationTime = (device.data as LocationData).location
                    if (!LocationUtils.isRecent(locationTime, Duration.ofSeconds(recentLocationTimeInSeconds))) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
