/*
 * Loads a device and its owning profile as RxJava Singles and answers status and permission checks
 * from the current profile, the device's data and the price plan. fetchDevice supplies the Device
 * that is then passed to fetchProfile and to the check methods.
 */
package app.contacts.provision

import androidx.lifecycle.ViewModel
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devices.ParentalControlApi
import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository
import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Single

class DeviceDetailViewModel(
        val profileService: ProfileRepository,
        val profileDeviceService: ProfileDeviceRepository,
        val deviceService: DeviceRepository,
        val pricePlanService: DeviceAccessPolicy,
        val parentalControlsService: ParentalControlApi
) : ViewModel() {

    /**
     * A non-empty udid takes priority over deviceId; if both are null or empty the Single fails
     * with UNKNOWN_ERROR.
     */
    fun fetchDevice(udid: String?, deviceId: String?): Single<Device> = when {
        !udid.isNullOrEmpty() -> profileDeviceService.fetchDevice(udid!!)
        // Uses only the first device list emitted and picks the match by id; no match fails the
        // Single.
        !deviceId.isNullOrEmpty() -> profileDeviceService.observeDevices().firstOrError().map(DeviceByIdMapper(deviceId!!))
        else -> Single.error(RepositoryException(ErrorType.UNKNOWN_ERROR))
    }

    fun fetchProfile(device: Device): Single<Profile> = profileService.getAsync(device.profile)

    /**
     * False when there is no current profile, since null never equals Admin.
     */
    fun isAdminProfile() = profileService.get()?.type == ProfileType.Admin
    fun isViewerProfile(deviceProfile: Profile) = profileService.get()?.id == deviceProfile.id && deviceProfile.type == ProfileType.Viewer

    /**
     * Falls back to true when the data is another type or getData returns null.
     */
    fun isInternetEnabled(device: Device) = when {
        device.data is ProfileDeviceData -> device.getData(ProfileDeviceData::class.java)?.isInternetEnabled ?: true
        device.data is SmartPhoneData -> device.getData(SmartPhoneData::class.java)?.isInternetEnabled ?: true
        else -> true
    }

    fun isVpnEnabled2(device: Device): Boolean {
        return device.data is SmartPhoneData && (device.getData(SmartPhoneData::class.java) as SmartPhoneData).isVpnEnabled

    }

    /**
     * Blocks the calling thread on each check in turn; && stops at the first false, so a device
     * counts as blocked only when it may be disabled and every other permission is denied.
     */
    fun isDeviceBlocked(device: Device) =
            !pricePlanService.canUseDeviceType(device.type).blockingGet() &&
                    pricePlanService.canDisableDeviceType(device.type).blockingGet() &&
                    !pricePlanService.canPurgeDeviceType(device.type).blockingGet() &&
                    !pricePlanService.canManageDeviceType(device.type).blockingGet() &&
                    !pricePlanService.canTrackDeviceType(device.type).blockingGet() &&
                    !pricePlanService.canSetDeviceType(device.type).blockingGet()
}
