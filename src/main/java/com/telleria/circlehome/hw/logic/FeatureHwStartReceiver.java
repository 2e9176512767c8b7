/*
 * Maps the hardware start action string to StartHWOBActivity in the inherited mActionMap. The one
 * shared receiver is built on the first getInstance call, and the private constructor stops other
 * code creating more.
 */
package com.telleria.circlehome.hw.logic;

import com.telleria.circlehome.hw.ui.StartHWOBActivity;
import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

public class FeatureHwStartReceiver extends AbsFeatureStartReceiver {
    private static FeatureHwStartReceiver instance;

    private FeatureHwStartReceiver() {}

    public static FeatureHwStartReceiver getInstance()
    {
        if (instance == null) {
            instance = new FeatureHwStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_START_HW", StartHWOBActivity.class);
    }
}
