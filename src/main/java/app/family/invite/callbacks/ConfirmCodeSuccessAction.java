/*
 * Completion action for a successful verification-code submission. It logs an analytics event,
 * hides the progress indicator and then leaves the confirm-code screen. Outside onboarding it goes
 * to the main screen; during onboarding it goes to the invite-devices screen.
 */
package app.family.invite.callbacks;

import android.os.Bundle;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

import io.reactivex.functions.Action;

public final class ConfirmCodeSuccessAction implements Action {
    public final FeaturePhoneConfirmCodeActivity activity;

    public ConfirmCodeSuccessAction(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FeaturePhoneConfirmCodeActivity screen = this.activity;
        screen.analytics.trackEvent("InviteFeaturePhoneCodeSuccess");
        screen.setProgressVisible(false, null);
        // Each branch calls finish after starting the next screen, so the confirm-code screen is
        // not kept behind it.
        if (!screen.onboardingFlow) {
            screen.openMainActivity();
            screen.finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_ONBOARDING_FLOW", screen.onboardingFlow);
            screen.startActivityWithExtras(StringResources.InviteDevicesActivity, bundle, 67108864);
            screen.finish();
        }
    }
}
