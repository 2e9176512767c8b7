/*
 * Click handler for the edit-profile save button: it logs an analytics event, then asks the
 * activity's navigator for the fragment now on screen and saves through it.
 */
package app.family.profile;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.devicesettings.actions.BaseEditProfileFragment;

import com.dallenia.safepath.family.core.activity.profile.EditProfileActivity;

public final class EditProfileSaveClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileSaveClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity editProfileActivity = this.activity;
        editProfileActivity.analytics.logEvent("EditProfileSaveBtn");
        Fragment fragment = editProfileActivity.navigator.findCurrentFragment();
        // Only a BaseEditProfileFragment can save. For any other fragment, or for null, the click
        // is still logged but nothing is saved.
        if (fragment instanceof BaseEditProfileFragment) {
            ((BaseEditProfileFragment) fragment).saveChanges();
        }
    }
}
