package app.account.homebase

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class ProfileConfigMapper(val viewModel: HomeBaseRepository) : Function<Profile, CompletableSource> {

    override fun apply(profile: Profile): CompletableSource {
        // Turns filtering off (mode None) for the home profile: two fetches of it, the first
        // changed by ProfileModeUpdater and patched against the second.
        return viewModel.profileService.getAsync(profile.id)
                .zipWith(viewModel.profileService.getAsync(profile.id), ProfilePairCombiner)
                .flatMapCompletable(ProfileModeUpdater(viewModel, profile, false))
    }

}
