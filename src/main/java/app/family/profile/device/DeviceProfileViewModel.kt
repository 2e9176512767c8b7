/*
 * View model for the profile devices screen that wraps the device and profile repositories. It
 * offers lookups by id, the home profile, admin checks, and name sorting for the device filter
 * mappers.
 */
package app.family.profile.device

import androidx.lifecycle.ViewModel
import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.Single

class DeviceProfileViewModel constructor(val profileDeviceService: ProfileDeviceRepository,
                                         val profileService: ProfileRepository): ViewModel() {

    fun isFeatureEnabled(): Boolean = profileDeviceService.isFeatureEnabled()

    fun getDevice(deviceId: String): Device = profileDeviceService.getDevice(deviceId)

    /**
     * Emits the first profile whose type is home. If none exists, first throws
     * NoSuchElementException inside map and the Single errors.
     */
    fun getHomeProfiles(): Single<Profile>  = profileService.allAsync
        .map { profiles -> profiles.first { profile -> profile.type.isHome } }

    fun getProfileType(profileId: Long) = profileService.getById(profileId)?.type

    /**
     * An unknown id yields false. Only an invisible Admin profile yields true.
     */
    fun isHiddenAdminProfile(profileId: Long) = profileService.getById(profileId)
        ?.let { !it.isVisible && it.type == ProfileType.Admin } ?: false

    fun sortDevices(devices: List<Device>) = devices.sortedWith(DeviceNameComparator())

    /**
     * False when there is no current profile.
     */
    fun isAdminProfile(): Boolean = profileService.get()?.type == ProfileType.Admin
}
