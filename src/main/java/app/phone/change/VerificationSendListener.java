/*
 * Requests a new verification code for the number already held by PhoneNumberVerificationFragment
 * when its description text is tapped. It re-formats the stored number to E.164 and routes results
 * to VerificationResultCallback, so a pending result shows a sent toast instead of opening another
 * step.
 */
package app.phone.change;

import android.view.View;

import app.network.api2.ApiClient;

import app.network.phoneverification.PhoneVerificationCallback;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class VerificationSendListener implements View.OnClickListener {
    public final PhoneNumberVerificationFragment verificationFragment;

    public VerificationSendListener(PhoneNumberVerificationFragment verificationFragment) {
        this.verificationFragment = verificationFragment;
    }

    @Override
    public final void onClick(View view) {
        PhoneNumberVerificationFragment fragment = this.verificationFragment;
        // A tap after the fragment is detached does nothing.
        if (fragment.getActivity() != null) {
            PhoneVerificationCallback callback = new PhoneVerificationCallback(fragment.getActivity(), fragment.deviceUdid,
                    PhoneNumberUtil.getInstance().format(fragment.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164),
                    new VerificationResultCallback(fragment));
            b.l.e.x.h.z0(fragment.getActivity(), fragment.codeInput);
            fragment.setProgressVisible(true);
            ApiClient.createDefault().createApiService().requestPhoneVerification(callback.phoneNumber, callback.verificationCode).enqueue(callback);
        }
    }
}
