/*
 * Completion action run after the smartphone path's work succeeds. It hides progress and opens the
 * smartphone invite screen with the current screen's onboarding, from-main, provision and
 * profile-id values. It then re-enables the primary button.
 */
package app.family.invite.callbacks;

import android.os.Bundle;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

import io.reactivex.functions.Action;

public final class OpenSmartphoneInviteAction implements Action {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    public OpenSmartphoneInviteAction(SmartPhoneOrFeaturePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SmartPhoneOrFeaturePhoneActivity screen = this.activity;
        screen.setProgressVisible(false, null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", screen.onboardingFlow);
        bundle.putBoolean("EXTRA_FROM_MAIN", screen.fromMainScreen);
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", screen.provisionIdentifier);
        bundle.putLong("EXTRA_PROFILE_ID", screen.profileId);
        screen.startActivityWithExtras(StringResources.InviteSmartphoneActivity, bundle, -1);
        // SmartPhoneTapListener disables this button before starting the work, so re-enabling it
        // here allows another tap.
        screen.binding.primaryButton.setEnabled(true);
    }
}
