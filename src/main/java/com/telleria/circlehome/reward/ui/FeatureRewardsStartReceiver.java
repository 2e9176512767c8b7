/*
 * Registers the two rewards action strings against the summary and create activities in the action
 * map inherited from AbsFeatureStartReceiver.
 */
package com.telleria.circlehome.reward.ui;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

/**
 * Maps the rewards feature actions to the activities they start.
 */
public class FeatureRewardsStartReceiver extends AbsFeatureStartReceiver {
    private static final String TAG = FeatureRewardsStartReceiver.class.getCanonicalName();

    private FeatureRewardsStartReceiver() {
        super();
    }

    private static FeatureRewardsStartReceiver instance;
    /**
     * Created on the first call and reused afterwards; the private constructor makes this the only
     * way to obtain an instance.
     */
    public static FeatureRewardsStartReceiver getInstance() {
        if (instance == null) {
            instance = new FeatureRewardsStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_START_REWARDS_SUMMARY", RewardSummaryActivity.class);
        mActionMap.put("com.telleria.circlehome.ACTION_START_REWARDS_CREATE", RewardCreateActivity.class);
    }
}
