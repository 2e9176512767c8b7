/*
 * Mapping step that takes an uploaded FileUrl and returns the flow controller's updateProfileImage
 * result. That result ties the url to the profile captured at construction.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;
import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.functions.Function;

public final class FetchAvatarAndSaveFunction implements Function {
    public final SmartPhoneOrFeaturePhoneActivity activity;
    public final Profile profile;

    public FetchAvatarAndSaveFunction(SmartPhoneOrFeaturePhoneActivity activity, Profile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    /**
     * The profile is fixed when the function is built, so every url that arrives updates that same
     * profile.
     */
    @Override
    public final Object apply(Object o) {
        SmartPhoneOrFeaturePhoneActivity screen = this.activity;
        Profile profile = this.profile;
        FileUrl url = (FileUrl) o;
        ProfileHelper flowController = screen.flowController;
        return flowController.updateProfileImage(profile, url);
    }
}
