/*
 * Turns phone verification results into feedback on PhoneNumberVerificationFragment. A resend uses
 * all three methods, while a successful code check reuses only onVerified.
 */
package app.phone.change;

import android.app.Activity;
import android.widget.Toast;

import app.network.api.error.ErrorType;
import app.network.phoneverification.PhoneVerificationCallback;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.jobintentservice.DeviceJobIntentService;

public class VerificationResultCallback implements PhoneVerificationCallback.Listener {
    public final PhoneNumberVerificationFragment verificationFragment;

    public VerificationResultCallback(PhoneNumberVerificationFragment fragment) {
        verificationFragment = fragment;
    }

    @Override
    public void onError(ErrorType error) {
        // Hides progress and hands the error type to the fragment's listener, if one is attached.
        verificationFragment.setProgressVisible(false);
        if (verificationFragment.listener != null) {
            verificationFragment.listener.findByRequest(error);
        }
    }

    @Override
    public void onVerified() {
        verificationFragment.setProgressVisible(false);
        // If the fragment was detached while the request ran, getActivity is null and the toast,
        // refresh and finish are all skipped.
        Activity activity = verificationFragment.getActivity();
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, StringResources.change_phone_number_verification_fragment_success_toast, Toast.LENGTH_SHORT).show();
        DeviceJobIntentService.enqueueRefreshDevice(activity, verificationFragment.deviceUdid);

        activity.finish();
    }

    /**
     * On a resend, a pending result only shows the sent toast and stays on the code entry screen,
     * unlike the number step's onPending, which navigates to this fragment.
     */
    @Override
    public void onPending() {
        verificationFragment.setProgressVisible(false);
        Activity activity = verificationFragment.getActivity();
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, StringResources.change_phone_number_verification_fragment_sent_toast, Toast.LENGTH_SHORT).show();
    }
}
