package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function

class DefaultDeviceFilter(private val repository: OffTimeDashboardViewModel) : Function<List<Device>, List<Device>> {

    override fun apply(it: List<Device>): List<Device> = it.filterTo(mutableListOf()) {
        // Keep default devices whose profile is visible on the device itself, or whose profile
        // is the visible global profile that is also visible on the current device.
        val globalProfile = repository.profileService.get()
        // The global profile and the current device are read again for every device in the list.
        val currentDevice = repository.deviceService.get()
        val profile = repository.profileService.findProfile(it.profile)
        // Devices whose profile cannot be found are always dropped.
        it.isDefault && profile != null
                && (repository.isProfileVisibleForDevice(profile, it)
                || (profile.id == globalProfile?.id && globalProfile != null
                && globalProfile.isVisible && repository.isProfileVisibleForDevice(globalProfile, currentDevice)))
    }
}
