/*
 * Handles the take-photo option: it closes the avatar sheet, requests permissions, and routes the
 * result to CameraPermissionConsumer and errors to ThrowableLogConsumer.
 */
package app.family.profile.settings;

import android.view.View;

import b.l.a.c.s.d;

public final class SubscribeClickListener implements View.OnClickListener {
    public final ProfileCreateFragment fragment;
    public final d dialog;

    public SubscribeClickListener(ProfileCreateFragment profileCreateFragment, d dVar) {
        this.fragment = profileCreateFragment;
        this.dialog = dVar;
    }

    @Override
    public final void onClick(View view) {
        ProfileCreateFragment fragment = this.fragment;
        this.dialog.dismiss();
        // The subscription goes into fragment.disposables, so it is dropped when the view is
        // destroyed.
        fragment.disposables.add(fragment.accountService.requestPermissions(fragment.storeProvider.get())
                .subscribe(new CameraPermissionConsumer(fragment), ThrowableLogConsumer.INSTANCE));
    }
}
