/*
 * Action behind the add-more-profiles item on the invite success screen. It logs
 * AddMoreProfilesBtn and opens the family profile screen. The explanation view is turned off, and
 * the activity's onboardingFlow flag is passed through.
 */
package app.family.invite.callbacks;

import android.os.Bundle;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.InviteSuccessActivity;

public final class InviteSuccessAddProfilesListener implements InviteSuccessActivity.ActionItem.ItemAction {
    public final InviteSuccessActivity activity;

    @Override
    public final void run() {
        InviteSuccessActivity inviteSuccessActivity = this.activity;
        inviteSuccessActivity.analyticsTracker.trackEvent("AddMoreProfilesBtn");
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_SHOW_EXPLANATION_VIEW", false);
        // Forwards the current activity's onboardingFlow value unchanged.
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", inviteSuccessActivity.onboardingFlow);
        inviteSuccessActivity.startActivityWithExtras(StringResources.FamilyProfileActivity, bundle, -1);
    }

    public InviteSuccessAddProfilesListener(InviteSuccessActivity activity) {
        this.activity = activity;
    }
}
