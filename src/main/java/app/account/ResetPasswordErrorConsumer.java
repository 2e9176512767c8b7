/*
 * Error handler for the password reset request: it hides the progress indicator and logs a
 * "ForgetPasswordError" analytics event before choosing how to report the failure.
 */
package app.account;

import app.network.api.error.ErrorType;
import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.auth.ResetPasswordActivity;

public final class ResetPasswordErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final ResetPasswordActivity activity;

    public ResetPasswordErrorConsumer(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Throwable throwable) {
        activity.setProgressVisible(false, null);
        activity.analyticsTracker.trackEvent("ForgetPasswordError");
        final ErrorType errorType = b.l.e.x.h.k0(throwable);
        // FORCE_LOGOUT is reported as an invalid email or phone number message; every other
        // ErrorType goes to the activity's generic error dialog with no dismiss listener.
        if (errorType.equals(ErrorType.FORCE_LOGOUT)) {
            activity.findById(activity.getString(
                    StringResources.error_forgot_password_invalid_email_or_phone_number));
        } else {
            activity.showErrorDialog(errorType, null);
        }
    }
}
