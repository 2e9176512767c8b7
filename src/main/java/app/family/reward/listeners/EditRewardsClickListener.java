package app.family.reward.listeners;

import android.os.Bundle;
import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.reward.RewardsActivity;

/**
 * Opens the reward editor for profileId and passes 16 as its request code. The click is logged
 * first.
 */
public final class EditRewardsClickListener implements View.OnClickListener {
    public final RewardsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.analytics.logEvent("TimeLimitEditRewardsBtn");
        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_PROFILE_ID", this.activity.profileId);
        this.activity.startActivityForResultById(StringResources.EditProfileRewardTimeLimitActivity, bundle, 16);
    }

    public EditRewardsClickListener(RewardsActivity activity) {
        this.activity = activity;
    }
}
