/*
 * Handles the bedtime button on the rewards screen. It logs the click to analytics and then opens
 * the reward time-limit view of the BEDTIME type.
 */
package app.family.reward.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.reward.RewardsActivity;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType;

public final class BedtimeClickListener implements View.OnClickListener {

    public final RewardsActivity activity;

    @Override
    public final void onClick(View view) {
        // Logging comes before navigation, so the event is recorded even if opening the view
        // throws.
        this.activity.analytics.logEvent("TimeLimitBedtimeBtn");
        this.activity.openRewardTimeLimit(RewardViewType.BEDTIME);
    }

    public BedtimeClickListener(RewardsActivity activity) {
        this.activity = activity;
    }
}
