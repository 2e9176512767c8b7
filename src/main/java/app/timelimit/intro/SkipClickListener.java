/*
 * Intro screen skip handler. It tracks SkipBtn and goes straight to the bed time screen without
 * passing through TimeLimitsActivity.
 */
package app.timelimit.intro;

import android.os.Bundle;
import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsIntroActivity;

public final class SkipClickListener implements View.OnClickListener {
    public final TimeLimitsIntroActivity activity;

    public SkipClickListener(TimeLimitsIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        TimeLimitsIntroActivity activity = this.activity;

        {
            activity.analyticsTracker.trackEvent("SkipBtn");
            // Holds the same four values with the same keys that SkipCompleteAction sends on the
            // same route, and the same -1 argument is passed to startActivityWithExtras.
            final Bundle extras = new Bundle();
            extras.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow);
            extras.putBoolean("EXTRA_FROM_MAIN", activity.fromMain);
            extras.putLong("EXTRA_PROFILE_ID", activity.profileId);
            extras.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier);

            activity.startActivityWithExtras(StringResources.SetBedTimeActivity, extras, -1);
        }
    }
}
