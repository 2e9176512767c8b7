/*
 * Intro screen click handler. It tracks the TimeLimitExplanationBtn event and then opens
 * TimeLimitsActivity, copying the intro activity's profile id, onboarding flag, from-main flag and
 * provision identifier into the intent.
 */
package app.timelimit.intro;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitsIntroActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

public final class ExplanationClickListener implements View.OnClickListener {
    public final TimeLimitsIntroActivity activity;

    public ExplanationClickListener(TimeLimitsIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        TimeLimitsIntroActivity activity = this.activity;

        {
            activity.analyticsTracker.trackEvent("TimeLimitExplanationBtn");
            // The extra keys match the field names SkipCompleteAction later forwards from
            // TimeLimitsActivity. Dropping one here would leave that value unset for the next
            // screen in the flow.
            final Intent intent = new Intent(activity, TimeLimitsActivity.class);
            intent.putExtra("EXTRA_PROFILE_ID", activity.profileId);
            intent.putExtra("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow);
            intent.putExtra("EXTRA_FROM_MAIN", activity.fromMain);
            intent.putExtra("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier);
            activity.startActivity(intent);
        }
    }
}
