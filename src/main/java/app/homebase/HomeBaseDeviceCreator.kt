/*
 * HomeProfileMapper calls this with the resolved profile. The constructor fields carry the udid,
 * names, version and ssid on to DeviceProvisionMapper and ProfileErrorMapper, and both of those
 * receive this instance.
 */
package app.homebase

import app.family.devices.DeviceRepository
import com.dallenia.safepath.family.core.data.model.ProvisionBundle
import io.reactivex.SingleSource
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.homebase.data.model.Version

/** Uses the existing Home Base device or creates one for the profile. */
class HomeBaseDeviceCreator(
    val service: HomeBaseProvisioner,
    val udid: String,
    val deviceName: String,
    val hostName: String,
    val version: Version,
    val ssid: String
) : io.reactivex.functions.Function<Profile, SingleSource<ProvisionBundle>> {

    override fun apply(profile: Profile): SingleSource<ProvisionBundle> {
        val longValue: Long = profile.id
        val existingDevice: io.reactivex.Maybe<Device> = service.findRouterDevice(udid)
        val deviceService: DeviceRepository = service.deviceService
        // A newly built device is the profile's default Router with status WAITING_CONFIRMATION.
        val device = Device()
        device.setProfile(longValue)
        device.setUdid(udid)
        device.setName(deviceName)
        device.setType(DeviceType.Router)
        device.setStatus(DeviceStatus.WAITING_CONFIRMATION)
        device.setDefault(true)
        val createdDevice: io.reactivex.Single<Device> = deviceService.updateDevice(device)
        // The updateDevice Single is subscribed only if findRouterDevice completes without a
        // device, so a device that is found is used instead.
        val deviceSingle: io.reactivex.Single<Device> = io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle<Device>(existingDevice, createdDevice)
        // Errors from the lookup, the creation or the provisioning step all reach
        // ProfileErrorMapper. It deletes this profile, even a reused one, and then re-emits the
        // error.
        return deviceSingle.flatMap(DeviceProvisionMapper(this, profile)).onErrorResumeNext(ProfileErrorMapper(this, profile))
    }
}
