/*
 * Completion action for a successful code resend. It logs FeaturePhoneResendCodeSuccess, hides the
 * progress shown by FeaturePhoneLoadingHandler, and shows a long toast confirming the resend.
 */
package app.family.invite.callbacks;

import android.widget.Toast;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

import io.reactivex.functions.Action;

public final class ResendCodeSuccessAction implements Action {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void run() {
        FeaturePhoneConfirmCodeActivity featurePhoneConfirmCodeActivity = this.activity;
        featurePhoneConfirmCodeActivity.analytics.trackEvent("FeaturePhoneResendCodeSuccess");
        featurePhoneConfirmCodeActivity.setProgressVisible(false, null);
        // The 1 is the duration argument of Toast.makeText, equal to Toast.LENGTH_LONG.
        Toast.makeText(featurePhoneConfirmCodeActivity, StringResources.family_add_featurephone_code_resend_success, 1).show();
    }

    public ResendCodeSuccessAction(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }
}
