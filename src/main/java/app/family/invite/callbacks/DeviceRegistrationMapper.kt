/*
 * Registers a device for a profile once an OTP credential arrives, as an RxJava function. apply
 * builds a smartphone device named after the profile and marked as waiting for confirmation, with
 * the OTP code as its udid. It saves the device through deviceService.updateDevice and maps that
 * result back to the same code through OtpCodeMapper.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential
import io.reactivex.functions.Function

class DeviceRegistrationMapper<T, R>(private val authService: InviteAuthRepository, private val profile: Profile) : Function<T, R> {
    override fun apply(type: T & Any): R {
        val otpCredential = type as OtpCredential
        val device = Device()
        device.setProfile(profile.id)
        device.setStatus(DeviceStatus.WAITING_CONFIRMATION)
        device.setName(profile.name)
        device.setUdid(otpCredential.getCode())
        device.setType(DeviceType.SmartPhone)
        return authService.deviceService.updateDevice(device).map(OtpCodeMapper<Device, String>(otpCredential)) as R
    }
}
