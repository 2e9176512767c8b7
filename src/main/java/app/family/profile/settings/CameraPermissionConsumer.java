/*
 * Handles the Boolean emitted by the permission request started in SubscribeClickListener: on
 * grant it asks the presenter to take a photo, and on denial it slides in a camera-denied
 * explanation screen.
 */
package app.family.profile.settings;

import app.explanation.dialog.ExplanationFragment;
import app.family.devicetracking.ErrorDialogBuilder;
import app.resources.LayoutIds;
import app.resources.StringResources;

public final class CameraPermissionConsumer implements io.reactivex.functions.Consumer {
    public final ProfileCreateFragment fragment;

    public CameraPermissionConsumer(ProfileCreateFragment profileCreateFragment) {
        this.fragment = profileCreateFragment;
    }

    @Override
    public final void accept(Object obj) {
        ProfileCreateFragment fragment = this.fragment;
        Boolean granted = (Boolean) obj;
        if (granted) {
            fragment.presenter.takePhoto();
        } else {
            // The denial path needs an attached activity, since the dialog builder is created from
            // getActivity() and the title is read with getString.
            new ErrorDialogBuilder(fragment.getActivity()).showFragment(ExplanationFragment.newInstance(
                    LayoutIds.fragment_camera_denied_explanation,
                    fragment.getString(StringResources.camera_denied_fragment_toolbar_title), true),
                    ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
        }
    }
}
