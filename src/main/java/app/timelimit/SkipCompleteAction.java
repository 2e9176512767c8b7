/*
 * Completion action of the skip path. It hides progress, then navigates. In the onboarding flow it
 * opens the bed time screen and forwards the activity's onboarding, from-main, profile and
 * provision values. Otherwise it returns to ProfileDetailsActivity.
 */
package app.timelimit;

import android.content.Intent;
import android.os.Bundle;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;

import io.reactivex.functions.Action;

public final class SkipCompleteAction implements Action {
    public final TimeLimitsActivity activity;

    public SkipCompleteAction(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TimeLimitsActivity activity = this.activity;
        activity.setProgressVisible(false, null);
        activity.setProgressVisible(false, null);
        if (activity.onboardingFlow) {
            final Bundle extras = new Bundle();
            // Same keys and bundle shape as SkipClickListener builds on the intro screen, so both
            // routes to the bed time screen carry the same context.
            extras.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow);
            extras.putBoolean("EXTRA_FROM_MAIN", activity.fromMain);
            extras.putLong("EXTRA_PROFILE_ID", activity.profileId);
            extras.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier);

            activity.startActivityWithExtras(StringResources.SetBedTimeActivity, extras, -1);
        } else {
            final Intent intent = new Intent(activity, ProfileDetailsActivity.class);
            intent.addFlags(603979776);
            activity.startActivity(intent);
        }

    }
}
