/*
 * Rx function that maps a saved profile to a refresh of that profile by id followed by a fetch, so
 * the value emitted is the profile read back after refreshing.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.data.model.Profile;

public final class ProfileReloadMapper implements io.reactivex.functions.Function {
    public final ProfileViewModel viewModel;

    public ProfileReloadMapper(ProfileViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileViewModel viewModel = this.viewModel;
        Profile profile = (Profile) obj;
        // andThen subscribes to fetchProfile only after refreshProfile completes. If the refresh
        // fails, the fetch is skipped and the error passes downstream.
        return viewModel.profileRepository.refreshProfile(profile.getId()).andThen(viewModel.profileRepository.fetchProfile(profile.getId()));
    }
}
