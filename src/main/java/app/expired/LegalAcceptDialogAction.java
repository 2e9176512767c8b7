/*
 * Accept-button action of the welcome screen's legal dialog. It dismisses the dialog, calls y0 on
 * the activity, shows progress and enqueues OTP authentication.
 */
package app.expired;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.WelcomeActivity;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import x2.o.b.l;

public final class LegalAcceptDialogAction implements l {
    public final WelcomeActivity activity;

    public LegalAcceptDialogAction(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object param) {
        WelcomeActivity activity = this.activity;
        MaterialDialog dialog = (MaterialDialog) param;
        // The dialog is set to noAutoDismiss, so this action must dismiss it itself.
        dialog.dismiss();
        b.l.e.x.h.y0(activity);
        activity.setProgressVisible(true, null);
        // The invite code is trimmed first, so " AB12 " is sent as "AB12".
        AuthJobIntentService.enqueueOtpAuth(activity, activity.binding.inviteCodeInput.getText().toString().trim());
        return null;
    }
}
