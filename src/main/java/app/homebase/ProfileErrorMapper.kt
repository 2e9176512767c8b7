/*
 * HomeBaseDeviceCreator's onErrorResumeNext builds one of these per failure, holding the creator
 * and the profile it was given.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProvisionBundle

/** Deletes the profile after a failed device setup and passes the error on. */
class ProfileErrorMapper(val deviceCreator: HomeBaseDeviceCreator, val profile: Profile) : io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<ProvisionBundle>> {

    override fun apply(throwable: Throwable): io.reactivex.SingleSource<ProvisionBundle> {
        val deletion: io.reactivex.Completable = deviceCreator.service.profileService.deleteProfile(profile, false)
        val error = io.reactivex.internal.functions.Functions.justCallable<Throwable>(throwable)
        // andThen subscribes to the error only after the deletion completes, so callers see the
        // original throwable. If the deletion fails, that failure is emitted instead.
        return deletion.andThen(io.reactivex.internal.operators.single.SingleError<ProvisionBundle>(error))
    }
}
