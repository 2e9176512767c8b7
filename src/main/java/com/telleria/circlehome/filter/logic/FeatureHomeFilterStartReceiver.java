package com.telleria.circlehome.filter.logic;

import com.telleria.circlehome.hw.ui.HomeFilterSettingsActivity;
import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

/**
 * Start receiver for the home filter feature
 */
public class FeatureHomeFilterStartReceiver extends AbsFeatureStartReceiver
{
    private static FeatureHomeFilterStartReceiver sInstance = null;
    
    private FeatureHomeFilterStartReceiver() {}
    
    /**
     * Creates the single instance on first call; the private constructor allows no other.
     */
    public static FeatureHomeFilterStartReceiver getInstance() {
        if (sInstance == null) {
            sInstance = new FeatureHomeFilterStartReceiver();
        }
        return sInstance;
    }
    
    /**
     * Initialize the action map that maps actions to the activities they launch
     */
    @Override
    public void initActionMap() {
        // The home filter action string is the map key and must match exactly.
        mActionMap.put("com.telleria.circlehome.ACTION_STARTHOMEFILTER", HomeFilterSettingsActivity.class);
    }
}
