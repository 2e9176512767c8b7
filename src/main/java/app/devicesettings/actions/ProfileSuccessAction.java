/*
 * Completion handler for saveProfile. It hides progress, logs EditProfileSuccess, sends account
 * info through WearHelper, shows a long success toast and closes the host activity.
 */
package app.devicesettings.actions;

import android.widget.Toast;

import app.resources.StringResources;
import app.ui.util.WearHelper;

public final class ProfileSuccessAction implements io.reactivex.functions.Action {

    public final BaseEditProfileFragment fragment;

    public ProfileSuccessAction(BaseEditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setProgressVisible(false);
        fragment.analytics.trackEvent("EditProfileSuccess");
        WearHelper.sendAccountInfo(fragment.getActivity());
        Toast.makeText(fragment.getActivity(), StringResources.edit_profile_success, Toast.LENGTH_LONG).show();
        // The activity may already be gone when the save completes, so finish is guarded.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
