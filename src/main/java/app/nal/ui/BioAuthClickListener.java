/*
 * Handles a tap on the biometric login control of the NAL screen. It first disables sign-in and
 * marks a biometric trigger as pending, then either starts biometric authentication through the
 * activity's view model or falls back to submitting the typed phone number and password. Both
 * paths dispatch a click event, and its icon name records which path was taken.
 */
package app.nal.ui;

import android.view.View;

import app.helpers.Helpers;
import app.analytics.events.ClickEvent;
import app.auth.sim.SdkUtil;
import com.valsaro.nalactivitysdk.NALActivity;

public final class BioAuthClickListener implements View.OnClickListener {

    public final NALActivity activity;

    public BioAuthClickListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both steps run before the branch, so either path leaves sign-in disabled and the pending
        // flag set.
        activity.setSignInEnabled(false);
        activity.isBioTriggerPending = true;
        // All three checks must hold: device support, the user's setting and a prior registration.
        // If any of them fails, the click becomes a plain credential login.
        if (SdkUtil.isBiometricLoginAvailable(activity.getApplicationContext())
                && activity.userInfo.isBasEnabled()
                && activity.userInfo.isBioRegistered) {
            timber.log.Timber.d(activity.bioStatusMessage, new Object[0]);
            activity.viewModel.startBioAuthentication(activity.isAuthCode, false, activity.oauthParams);
            ClickEvent event = SdkUtil.newIconClickEvent("Bio", "page", "NAL");
            event.iconName = "Bio Auth";
            event.pageId = "Fingerprint Id";
            event.dispatch();
        } else {
            timber.log.Timber.d("Nal: Bio Not Capable or Enroll or Register: returning RAS code from NAL", new Object[0]);
            // Both inputs are trimmed first, and isAuthCode and oauthParams are passed through
            // unchanged, just as in the biometric branch.
            activity.viewModel.submitLogin(Helpers.getInputTrimmed(activity.phoneInput),
                    Helpers.getInputTrimmed(activity.passwordInput), activity.isAuthCode, activity.oauthParams);
            ClickEvent event = SdkUtil.newIconClickEvent("Bio", "page", "NAL");
            event.iconName = "Bio Reg";
            event.pageId = "Fingerprint Id";
            event.dispatch();
        }
    }
}
