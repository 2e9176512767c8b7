/*
 * Error handler for the save mapper: refreshes the owner's profile, then re-emits the original
 * error; if the refresh itself fails, that error is emitted instead.
 */
package app.offtime.detail

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class SaveErrorMapper<T, R>(private val owner: SaveOffTimeMapper<*, *>) : Function<Throwable, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(e: Throwable): CompletableSource {
        return owner.run {
            repository.profileService.refreshProfile(profileId).andThen(Completable.error(e))
        }
    }
}
