/*
 * Configures the reset success dialog: it casts the received object to MaterialDialog, sets the
 * success title, the prebuilt message with its bold contact and an OK button, and attaches
 * ResetDismissListener so any dismissal finishes the reset screen with its result code.
 */
package app.account;

import android.text.SpannableStringBuilder;

import app.resources.StringResources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetSuccessDialogSetup implements x2.o.b.l {

    public final ResetPasswordActivity activity;
    public final SpannableStringBuilder message;

    public ResetSuccessDialogSetup(ResetPasswordActivity activity, SpannableStringBuilder message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object d(Object dialog) {
        final MaterialDialog builder = (MaterialDialog) dialog;
        builder.title(StringResources.forgot_password_reset_success_title, null);
        builder.message(null, message, null);
        builder.positiveButton(StringResources.ok, null, null);
        builder.setOnDismissListener(new ResetDismissListener(activity));
        return builder;
    }
}
