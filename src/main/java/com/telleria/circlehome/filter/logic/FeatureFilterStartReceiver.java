package com.telleria.circlehome.filter.logic;

import com.telleria.circlehome.filter.ui.FilterSettingsActivity;
import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;

/**
 * Start receiver for the filter feature
 */
public class FeatureFilterStartReceiver extends AbsFeatureStartReceiver
{
    private static FeatureFilterStartReceiver sInstance = null;
    
    private FeatureFilterStartReceiver() {}
    
    /**
     * Creates the single instance on first call; the private constructor allows no other.
     */
    public static FeatureFilterStartReceiver getInstance() {
        if (sInstance == null) {
            sInstance = new FeatureFilterStartReceiver();
        }
        return sInstance;
    }
    
    /**
     * Initialize the action map that maps actions to the activities they launch
     */
    @Override
    public void initActionMap() {
        // The action string is the map key and must match exactly.
        mActionMap.put("com.telleria.circlehome.ACTION_STARTFILTER", FilterSettingsActivity.class);
    }
}
