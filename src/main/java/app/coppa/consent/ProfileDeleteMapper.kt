/*
 * Maps one profile to the Completable that deletes it, through the repository held by the loader's
 * view model.
 */
package app.coppa.consent

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Deletes one profile and returns deleteProfile's result.
 */
class ProfileDeleteMapper(private val profileLoader: ProfileLoader) : Function<Profile, CompletableSource> {
    override fun apply(p1: Profile): CompletableSource =
        with(p1) {
            // Only the id is logged, and a null id prints as null.
            timber.log.Timber.d("Deleting profile with id ${p1.id}")
            profileLoader.viewModel.profileService.deleteProfile(p1, false)
        }
}
