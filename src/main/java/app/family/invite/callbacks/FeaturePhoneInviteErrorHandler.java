/*
 * Error consumer for the feature-phone contact invite screen. It maps the Throwable to an
 * ErrorType and hides progress. Plan-limit, duplicate-device and invalid-number errors each pass a
 * specific resource string to findById. NO_CONNECTION goes to checkErrorContentView, and any other
 * type is forwarded to findByRequest. Unlike the confirm-code handler, it tracks no analytics
 * events.
 */
package app.family.invite.callbacks;

import app.network.api.error.ErrorType;
import app.resources.StringResources;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;

import io.reactivex.functions.Consumer;

public final class FeaturePhoneInviteErrorHandler implements Consumer {
    public final FeaturePhoneInviteContactActivity activity;

    @Override
    public final void accept(Object o) {
        FeaturePhoneInviteContactActivity featurePhoneInviteContactActivity = this.activity;
        Throwable it = (Throwable) o;
        ErrorType errorType = DateFormatter.toErrorType(it);
        featurePhoneInviteContactActivity.setProgressVisible(false, null);
        // SUBSCRIPTION_FEATURE_NOT_ALLOWED is reported here as the device-limit message rather
        // than as an upgrade popup.
        if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            featurePhoneInviteContactActivity.showRegularView();
            featurePhoneInviteContactActivity.findById(featurePhoneInviteContactActivity.getString(StringResources.error_device_limit_reached));
        } else if (errorType == ErrorType.DEVICE_ALREADY_REGISTERED) {
            featurePhoneInviteContactActivity.showRegularView();
            featurePhoneInviteContactActivity.findById(featurePhoneInviteContactActivity.getString(StringResources.error_conflict_devices));
        } else if (errorType == ErrorType.INVALID_PHONE_NUMBER) {
            featurePhoneInviteContactActivity.showRegularView();
            featurePhoneInviteContactActivity.findById(featurePhoneInviteContactActivity.getString(StringResources.error_msisdn_not_valid));
        } else if (errorType == ErrorType.NO_CONNECTION) {
            featurePhoneInviteContactActivity.checkErrorContentView();
        } else {
            featurePhoneInviteContactActivity.showRegularView();
            featurePhoneInviteContactActivity.findByRequest(errorType);
        }
    }

    public FeaturePhoneInviteErrorHandler(FeaturePhoneInviteContactActivity activity) {
        this.activity = activity;
    }
}
