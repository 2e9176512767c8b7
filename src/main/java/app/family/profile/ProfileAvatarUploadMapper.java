/*
 * Rx function applied to a saved profile: it encodes the captured avatar as PNG, sends the bytes
 * through the API client, sets the resulting URL as the profile's image, then fetches the profile
 * again by its id.
 */
package app.family.profile;

import app.family.devicetracking.AvatarHelper;
import app.family.invite.callbacks.ProfileHelper;
import app.family.invite.callbacks.ProvisionBytesMapper;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.concurrent.Callable;

public final class ProfileAvatarUploadMapper implements io.reactivex.functions.Function {
    public final Avatar avatar;
    public final ProfileViewModel viewModel;

    public ProfileAvatarUploadMapper(ProfileViewModel profileViewModel, Avatar avatar) {
        this.viewModel = profileViewModel;
        this.avatar = avatar;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileViewModel viewModel = this.viewModel;
        Avatar avatar = this.avatar;
        Profile profile = (Profile) obj;
        ProfileHelper apiClient = viewModel.apiClient;
        b.g.a.j session = viewModel.session;
        // Wrapping the encoding in a Callable defers it until subscription, so it runs on whatever
        // scheduler the caller chose, not when this function is applied.
        Callable callable = () -> AvatarHelper.encodeAvatarAsPng(session, avatar);
        // If encoding returns null, the Maybe completes empty and flatMapCompletable completes
        // without uploading. andThen still fetches the profile, so an empty encoding still emits a
        // profile.
        return new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(callable).flatMap(new ProvisionBytesMapper(apiClient)).flatMapCompletable(new ProfileImageUploadMapper(viewModel, profile)).andThen(viewModel.profileRepository.fetchProfile(profile.getId()));
    }
}
