/*
 * On a failed removal, refreshes the profile and then re-emits the original error so the
 * subscriber still fails; if the refresh fails, its error is emitted instead.
 */
package app.offtime.detail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class RemoveErrorMapper<T, R>(private val owner: RemoveOffTimeMapper<*, *>) : Function<Throwable, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(e: Throwable): CompletableSource {
        return owner.run {
            repository.profileService.refreshProfile(profileId).andThen(Completable.error(e))
        }
    }


}
