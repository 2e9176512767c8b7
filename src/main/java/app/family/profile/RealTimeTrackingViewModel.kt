/*
 * ViewModel that holds the services a real-time tracking screen uses, all but the price plan
 * service as public properties. Its only logic checks whether an id matches profileService's
 * current profile.
 */
package app.family.profile

import androidx.lifecycle.ViewModel
import app.family.devicetracking.DeviceHelper
import app.family.devicetracking.RealTimeTracker
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider

class RealTimeTrackingViewModel(
    val profileService: ProfileRepository,
    val schedulerProvider: DispatcherProvider,
    val deviceService: DeviceRepository,
    private val pricePlanService: DeviceAccessPolicy,
    val realTimeTrackingHelper: RealTimeTracker,
    val clientConfigurationService: AppSettings,
    val deviceHelper: DeviceHelper
) : ViewModel() {

    fun isCurrentProfile(profileId: Long): Boolean {
        // A null current profile or id never matches. For example, current id 5 with profileId 5
        // gives true, and no profile gives false.
        return profileService.get()?.id.run { this != null && this == profileId }
    }
}
