/*
 * Registers the guest-mode start action string against GuestModeActivity in the inherited
 * mActionMap. getInstance lazily creates the single shared receiver; the private constructor
 * leaves that as the only way to obtain one.
 */
package com.telleria.circlehome.guestmode.logic;

import com.telleria.circlehome.guestmode.ui.GuestModeActivity;
import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

public class FeatureGuestModeStartReceiver extends AbsFeatureStartReceiver {
    private static FeatureGuestModeStartReceiver instance;

    private FeatureGuestModeStartReceiver() {}

    public static FeatureGuestModeStartReceiver getInstance()
    {
        if (instance == null) {
            instance = new FeatureGuestModeStartReceiver();
        }
        return instance;
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_START_GUESTMODE", GuestModeActivity.class);
    }
}
