/*
 * Handles the library option of the avatar sheet: it dismisses the sheet, then asks the presenter
 * to pick a photo.
 */
package app.family.profile.settings;

import android.view.View;

import b.l.a.c.s.d;

public final class DismissDialogListener implements View.OnClickListener {
    public final ProfileCreateFragment fragment;
    public final d dialog;

    public DismissDialogListener(ProfileCreateFragment profileCreateFragment, d dVar) {
        this.fragment = profileCreateFragment;
        this.dialog = dVar;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.presenter.pickPhoto();
    }
}
