package app.family.invite.callbacks

import com.dallenia.safepath.family.core.data.model.Profile
import u2.d.e0.i

class InviteProfileMapper<T, R>(private val authService: InviteAuthRepository) : i<T, R> {

    /**
     * The input must be a Profile; its type drives the invite, and the profile then feeds device
     * registration.
     */
    override fun apply(type: T): R =
        (type as Profile).let { profile: Profile ->
            authService.authService.invite(profile.type).l(DeviceRegistrationMapper(authService, profile)) as R
        }
}
