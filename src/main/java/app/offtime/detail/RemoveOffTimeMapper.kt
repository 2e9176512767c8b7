/*
 * Removes the matching off time from the loaded profile in place, then saves the profile as a
 * patch; a failure refreshes the profile before it propagates.
 */
package app.offtime.detail

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class RemoveOffTimeMapper<T, R>(
    val repository: OffTimeRepository,
    val offTimeId: String,
    val profileId: Long
) : Function<Profile, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(profile: Profile): CompletableSource {
        // When data or offTimes is null nothing is removed, but the save still runs.
        profile.data?.offTimes?.removeIf(OffTimeIdPredicate<Any>(this))
        return OffTimeRepository.saveProfile(repository, profileId, profile).ignoreElement().onErrorResumeNext(
            RemoveErrorMapper<Any, Any>(this)
        )
    }
}
