/*
 * Rx error consumer for FeaturePhoneConfirmCodeActivity. It turns the Throwable into an ErrorType
 * with DateFormatter.toErrorType, hides the progress indicator, then picks one reaction per error
 * type. Invalid codes, plan limits and already-registered devices each get a dialog or popup. A
 * missing connection goes to checkErrorContentView, and anything else falls through to
 * findByRequest. Every branch tracks an analytics event before it changes the screen.
 */
package app.family.invite.callbacks;

import app.network.api.error.ErrorType;
import app.resources.StringResources;
import app.util.DateFormatter;

import com.common.ui.dialogs.DialogHelper;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;

import io.reactivex.functions.Consumer;

public final class FeaturePhoneCodeErrorHandler implements Consumer {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void accept(Object o) {
        FeaturePhoneConfirmCodeActivity featurePhoneConfirmCodeActivity = this.activity;
        Throwable it = (Throwable) o;
        ErrorType errorType = DateFormatter.toErrorType(it);
        // Progress is hidden before branching, so every error path, including the fall-through,
        // leaves the spinner off.
        featurePhoneConfirmCodeActivity.setProgressVisible(false, null);
        // Only INVALID_OTP records the InviteFeaturePhoneCodeError event; the other four branches
        // share FeaturePhoneCodeError.
        if (errorType == ErrorType.INVALID_OTP) {
            featurePhoneConfirmCodeActivity.analytics.trackEvent("InviteFeaturePhoneCodeError");
            featurePhoneConfirmCodeActivity.showRegularView();
            featurePhoneConfirmCodeActivity.showDialog(FeaturePhoneInvalidCodeDialog.INSTANCE);
        } else if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            featurePhoneConfirmCodeActivity.analytics.trackEvent("FeaturePhoneCodeError");
            featurePhoneConfirmCodeActivity.showRegularView();
            DialogHelper.showUpgradePricePlanPopup(featurePhoneConfirmCodeActivity, StringResources.upgrade_price_plan_popup_title,
                    StringResources.upgrade_price_plan_popup_add_feature_phone, PricePlanUpgradeFeature.ADD_MEMBER, null);
        } else if (errorType == ErrorType.DEVICE_ALREADY_REGISTERED) {
            featurePhoneConfirmCodeActivity.analytics.trackEvent("FeaturePhoneCodeError");
            featurePhoneConfirmCodeActivity.showRegularView();
            featurePhoneConfirmCodeActivity.showDialog(FeaturePhoneConflictDialog.INSTANCE);
        } else if (errorType == ErrorType.NO_CONNECTION) {
            featurePhoneConfirmCodeActivity.analytics.trackEvent("FeaturePhoneCodeError");
            featurePhoneConfirmCodeActivity.checkErrorContentView();
        } else {
            featurePhoneConfirmCodeActivity.analytics.trackEvent("FeaturePhoneCodeError");
            featurePhoneConfirmCodeActivity.showRegularView();
            featurePhoneConfirmCodeActivity.findByRequest(errorType);
        }
    }

    public FeaturePhoneCodeErrorHandler(FeaturePhoneConfirmCodeActivity activity2) {
        this.activity = activity2;
    }
}
