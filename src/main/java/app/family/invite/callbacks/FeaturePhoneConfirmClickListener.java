package app.family.invite.callbacks;

import android.view.View;

import app.family.devices.ProfileMarkerImpl;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

/**
 * Resends the verification code for deviceUdid.
 */
public final class FeaturePhoneConfirmClickListener implements View.OnClickListener {
    public final FeaturePhoneConfirmCodeActivity activity;

    @Override
    public final void onClick(View it) {
        FeaturePhoneConfirmCodeActivity featurePhoneConfirmCodeActivity = this.activity;
        // profileRepository must be a ProfileMarkerImpl, or this cast throws ClassCastException.
        ProfileMarkerImpl profileMarker = (ProfileMarkerImpl) featurePhoneConfirmCodeActivity.profileRepository;
        // The request uses the io and main schedulers with the loading, success and error
        // callbacks. Its handle goes into disposables, tied to the activity.
        featurePhoneConfirmCodeActivity.disposables.b(profileMarker.handleResponse(profileMarker.api.resendCode(featurePhoneConfirmCodeActivity.deviceUdid)).y(featurePhoneConfirmCodeActivity.schedulers.io()).q(featurePhoneConfirmCodeActivity.schedulers.main()).n(new FeaturePhoneLoadingHandler(featurePhoneConfirmCodeActivity)).w(new ResendCodeSuccessAction(featurePhoneConfirmCodeActivity), new FeaturePhoneConfirmResendErrorHandler(featurePhoneConfirmCodeActivity)));
    }

    public FeaturePhoneConfirmClickListener(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }
}
