/*
 * Error consumer for a failed resend of the feature-phone code. It logs
 * FeaturePhoneResendCodeError, maps the Throwable to an ErrorType and hides progress. It then
 * shows the conflict dialog for DEVICE_ALREADY_REGISTERED and hands every other ErrorType to
 * findByRequest.
 */
package app.family.invite.callbacks;

import app.network.api.error.ErrorType;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

import io.reactivex.functions.Consumer;

public final class FeaturePhoneConfirmResendErrorHandler implements Consumer {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void accept(Object o) {
        FeaturePhoneConfirmCodeActivity featurePhoneConfirmCodeActivity = this.activity;
        Throwable it = (Throwable) o;
        // The event is tracked before the error is mapped, so it is recorded for every failure
        // type, with no distinction between them.
        featurePhoneConfirmCodeActivity.analytics.trackEvent("FeaturePhoneResendCodeError");
        ErrorType errorType = DateFormatter.toErrorType(it);
        featurePhoneConfirmCodeActivity.setProgressVisible(false, null);
        if (errorType == ErrorType.DEVICE_ALREADY_REGISTERED) {
            featurePhoneConfirmCodeActivity.showDialog(FeaturePhoneConflictDialog.INSTANCE);
        } else {
            featurePhoneConfirmCodeActivity.findByRequest(errorType);
        }
    }

    public FeaturePhoneConfirmResendErrorHandler(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }
}
