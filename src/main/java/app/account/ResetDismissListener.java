/*
 * Dismiss listener for the dialog built by ResetSuccessDialogSetup; it sets result code 6 on the
 * reset password activity before finishing it, so the calling screen receives that code.
 */
package app.account;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetDismissListener implements DialogInterface.OnDismissListener {

    public final ResetPasswordActivity activity;

    public ResetDismissListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.setResult(6);
        activity.finish();
    }
}
