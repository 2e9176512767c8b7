/*
 * Lazily created single receiver that adds one mapping to the action map inherited from
 * AbsFeatureStartReceiver, linking the usage start action to UsageActivity.
 */
package com.telleria.circlehome.usage.logic;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;
import com.telleria.circlehome.usage.ui.UsageActivity;

public class FeatureUsageStartReceiver extends AbsFeatureStartReceiver {
    private static FeatureUsageStartReceiver instance;

    private FeatureUsageStartReceiver() {
    }

    public static FeatureUsageStartReceiver getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new FeatureUsageStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_STARTUSAGE", UsageActivity.class);
    }
}
