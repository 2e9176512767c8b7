/*
 * Handles the off-time button on the rewards screen. It logs the click to analytics and then opens
 * the reward time-limit view of the OFFTIME type.
 */
package app.family.reward.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.reward.RewardsActivity;
import com.dallenia.safepath.family.core.data.model.dashboard.RewardViewType;

public final class OfftimeClickListener implements View.OnClickListener {

    public final RewardsActivity activity;

    public OfftimeClickListener(RewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before navigation.
        activity.analytics.logEvent("TimeLimitOfftimeBtn");
        activity.openRewardTimeLimit(RewardViewType.OFFTIME);
    }

}
