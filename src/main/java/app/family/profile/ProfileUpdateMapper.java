/*
 * Rx function that turns a saved profile into a refresh by id and then a fresh read of the same
 * profile.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.data.model.Profile;

public final class ProfileUpdateMapper implements io.reactivex.functions.Function {
    public final ProfileViewModel viewModel;

    public ProfileUpdateMapper(ProfileViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileViewModel viewModel = this.viewModel;
        Profile profile = (Profile) obj;
        // The refresh runs as a Completable and must finish first. The emitted profile is the one
        // fetchProfile returns, not the incoming object.
        return viewModel.profileRepository.refreshProfile(profile.getId()).andThen(viewModel.profileRepository.fetchProfile(profile.getId()));
    }
}
