/*
 * Lazily created singleton that fills the action map inherited from its base receiver, linking the
 * rewards summary action and the rewards create action to the two activities that open for them.
 */
package com.telleria.circlehome.ui.reward;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

public class FeatureRewardsStartReceiver extends AbsFeatureStartReceiver {
	private static FeatureRewardsStartReceiver instance;

	private FeatureRewardsStartReceiver() {
	}

	public static FeatureRewardsStartReceiver getInstance() {
		if (instance == null)
			instance = new FeatureRewardsStartReceiver();
		return instance;
	}

	@Override
	public void initActionMap() {

		mActionMap.put("com.telleria.circlehome.ACTION_START_REWARDS_SUMMARY",
				RewardSummaryActivity.class);

		mActionMap.put("com.telleria.circlehome.ACTION_START_REWARDS_CREATE",
				RewardCreateActivity.class);

	}
}
