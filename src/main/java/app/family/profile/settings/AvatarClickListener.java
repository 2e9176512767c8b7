/*
 * Opens an avatar options sheet when the profile avatar panel is tapped. Each of its three choices
 * gets a listener that holds both the fragment and the d instance, so the choice can dismiss the
 * sheet before it acts.
 */
package app.family.profile.settings;

import android.view.View;

import app.ui.binding.AvatarUpdateDialogBinding;

import b.l.a.c.s.d;

public final class AvatarClickListener implements View.OnClickListener {
    public final ProfileCreateFragment fragment;

    public AvatarClickListener(ProfileCreateFragment profileCreateFragment) {
        this.fragment = profileCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileCreateFragment fragment = this.fragment;
        // Without an activity the fragment is detached, and nothing is shown, because the d
        // instance is built from the activity.
        if (fragment.getActivity() != null) {
            AvatarUpdateDialogBinding dialogLayout = AvatarUpdateDialogBinding.inflate(fragment.getLayoutInflater());
            d dialog = new d(fragment.getActivity(), 0);
            dialog.setContentView(dialogLayout.rootLayout);
            dialog.setTitle(" ");
            dialogLayout.chooseAvatarText.setOnClickListener(new ChooseAvatarClickListener(fragment, dialog));
            dialogLayout.chooseLibraryText.setOnClickListener(new DismissDialogListener(fragment, dialog));
            dialogLayout.takePhotoText.setOnClickListener(new SubscribeClickListener(fragment, dialog));
            dialog.show();
        }
    }
}
