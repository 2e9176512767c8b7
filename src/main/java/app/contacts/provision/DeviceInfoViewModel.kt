/*
 * View model that looks up a device by udid and derives display strings from it; each getter
 * repeats the lookup instead of caching it.
 */
package app.contacts.provision

import app.family.devices.DeviceRepository
import app.family.devices.ProfileRepository
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.data.model.Device
import s2.s.a0

class DeviceInfoViewModel(
    val profileService: ProfileRepository,
    val deviceService: DeviceRepository,
    val schedulerProvider: DispatcherProvider
) : a0() {

    fun findDevice(udid: String): Device? {
        return deviceService.findDeviceByUdid(udid)
    }

    /**
     * Returns an empty string when the profile lookup yields null; a missing device sends a null
     * profile to getProfile.
     */
    fun getProfileName(udid: String): String {
        val device = findDevice(udid)
        return profileService.getProfile(device?.profile)?.name ?: ""
    }

    /**
     * Empty string when no device has this udid or the device's name is null.
     */
    fun getDeviceName(udid: String): String {
        val device = findDevice(udid)
        return device?.name ?: ""
    }
}
