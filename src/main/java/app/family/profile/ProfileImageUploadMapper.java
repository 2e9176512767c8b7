/*
 * Rx function that sets an uploaded file's URL as the image of a profile captured at construction,
 * and returns the API client's updateProfileImage result.
 */
package app.family.profile;

import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.data.model.Profile;

public final class ProfileImageUploadMapper implements io.reactivex.functions.Function {
    public final Profile profile;
    public final ProfileViewModel viewModel;

    public ProfileImageUploadMapper(ProfileViewModel profileViewModel, Profile profile) {
        this.viewModel = profileViewModel;
        this.profile = profile;
    }

    @Override
    public final Object apply(Object obj) {
        // The stream supplies only the FileUrl; the profile comes from the constructor, not from
        // the incoming value.
        return this.viewModel.apiClient.updateProfileImage(this.profile, (FileUrl) obj);
    }
}
