/*
 * Supplies a lazily created single instance of a feature start receiver that registers one action
 * string mapped to DashboardActivity in the action map inherited from its base class. getInstance
 * builds the object on first call and returns that same object afterwards.
 */
package com.telleria.circlehome.dashboard;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

import java.io.Serializable;

public class FeatureDashboardStartReceiver extends AbsFeatureStartReceiver implements Serializable {

    private static FeatureDashboardStartReceiver instance = null;

    private FeatureDashboardStartReceiver() {
    }

    public static FeatureDashboardStartReceiver getInstance() {
        if (instance == null) {
            instance = new FeatureDashboardStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_START_DASHBOARD", DashboardActivity.class);
    }
}
