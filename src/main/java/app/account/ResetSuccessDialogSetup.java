package app.account;

import android.text.SpannableStringBuilder;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

/**
 * Sets the title, the prebuilt styled message and an OK button. Dismissing the dialog sets the
 * result and finishes the reset screen.
 */
public final class ResetSuccessDialogSetup implements x2.o.b.l {

    public final ResetPasswordActivity activity;
    public final SpannableStringBuilder message;

    public ResetSuccessDialogSetup(ResetPasswordActivity activity, SpannableStringBuilder message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final Object d(Object dialog) {
        final b.a.a.d builder = (b.a.a.d) dialog;
        builder.m(StringResources.forgot_password_reset_success_title, null);
        builder.f(null, message, null);
        builder.j(StringResources.ok, null, null);
        builder.setOnDismissListener(new ResetDismissListener(activity));
        return builder;
    }
}
