/*
 * Registers the history start action string against HistoryActivity in the inherited mActionMap.
 * getInstance creates one shared receiver on first call and returns it afterwards; the private
 * constructor blocks any other instantiation.
 */
package com.telleria.circlehome.history.logic;

import com.telleria.circlehome.history.ui.HistoryActivity;
import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

public class FeatureHistoryStartReceiver extends AbsFeatureStartReceiver {
    private static FeatureHistoryStartReceiver instance;

    private FeatureHistoryStartReceiver() {}

    public static FeatureHistoryStartReceiver getInstance()
    {
        if (instance == null) {
            instance = new FeatureHistoryStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_STARTHISTORY", HistoryActivity.class);
    }
}
