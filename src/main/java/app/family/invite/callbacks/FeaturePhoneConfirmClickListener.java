/*
 * Click handler that resends the feature-phone confirmation code for the activity's deviceUdid.
 * The request runs on viewManager.io() and results are delivered on viewManager.ui().
 * FeaturePhoneLoadingHandler shows progress when the request is subscribed. Success goes to
 * ResendCodeSuccessAction and failure goes to FeaturePhoneConfirmResendErrorHandler.
 */
package app.family.invite.callbacks;

import android.view.View;

import app.family.devices.ResponseHandler;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

import retrofit2.Response;

public final class FeaturePhoneConfirmClickListener implements View.OnClickListener {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void onClick(View it) {
        FeaturePhoneConfirmCodeActivity featurePhoneConfirmCodeActivity = this.activity;
        // repository must be a ResponseHandler, or this cast throws ClassCastException.
        ResponseHandler profileMarker = (ResponseHandler) featurePhoneConfirmCodeActivity.repository;
        // Each click starts a separate request, and its subscription handle is kept in the
        // activity's disposables.
        featurePhoneConfirmCodeActivity.disposables.add(profileMarker.handleResponse(profileMarker.repository.resendConfirmationCode(featurePhoneConfirmCodeActivity.deviceUdid)).subscribeOn(featurePhoneConfirmCodeActivity.viewManager.io()).observeOn(featurePhoneConfirmCodeActivity.viewManager.ui()).doOnSubscribe(new FeaturePhoneLoadingHandler(featurePhoneConfirmCodeActivity)).subscribe(new ResendCodeSuccessAction(featurePhoneConfirmCodeActivity), new FeaturePhoneConfirmResendErrorHandler(featurePhoneConfirmCodeActivity)));
    }

    public FeaturePhoneConfirmClickListener(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }
}
