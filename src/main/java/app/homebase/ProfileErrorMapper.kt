package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile

/** Deletes the profile after a failed device setup and passes the error on. */
class ProfileErrorMapper(val deviceCreator: HomeBaseDeviceCreator, val profile: Profile) : io.reactivex.functions.Function<Throwable, Any?> {

    /**
     * The profile deletion runs first. The original throwable is then emitted again, so the chain
     * still fails after cleanup.
     */
    override fun apply(throwable: Throwable): Any? {
        val deletion: u2.d.b_2 = deviceCreator.service.profileService.deleteProfile(profile, false)
        val error = u2.d.f0.b.a.n<Any, Throwable>(throwable)
        return deletion.h(u2.d.f0.e.f.i<Any>(error))
    }
}
