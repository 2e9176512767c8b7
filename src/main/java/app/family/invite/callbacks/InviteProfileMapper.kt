/*
 * Starts device registration for a profile. apply requests an OTP for the profile's type, then
 * flat-maps the credential through DeviceRegistrationMapper, so the result emits the OTP code once
 * the device is saved.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.authentication.OtpCredential
import io.reactivex.functions.Function

class InviteProfileMapper<T, R>(private val authService: InviteAuthRepository) : Function<T, R> {

    override fun apply(type: T & Any): R =
        (type as Profile).let { profile: Profile ->
            authService.authService.requestOtp(profile.type).flatMap(DeviceRegistrationMapper<OtpCredential, io.reactivex.Single<String>>(authService, profile)) as R
        }
}
