/*
 * Receives broadcasts for the off-time feature: initActionMap maps the off-time start action to
 * OffTimeSummaryActivity in the inherited action map, and onReceive leaves all handling to the
 * base receiver.
 */
package com.telleria.circlehome.offtime.logic;

import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.logic.features.AbsFeatureStartReceiver;
import com.telleria.circlehome.offtime.ui.OffTimeSummaryActivity;

public class FeatureOffTimeStartReceiver extends AbsFeatureStartReceiver {

    private static final String TAG = FeatureOffTimeStartReceiver.class.getCanonicalName();

    private static FeatureOffTimeStartReceiver instance;
    /**
     * Created on the first call and reused after that; the private constructor makes this the only
     * way to obtain an instance.
     */
    public static FeatureOffTimeStartReceiver getInstance() {
        if (instance == null) {
            instance = new FeatureOffTimeStartReceiver();
        }
        return instance;
    }
    private FeatureOffTimeStartReceiver() {
        super();
    }

    @Override
    public void initActionMap() {
        mActionMap.put("com.telleria.circlehome.ACTION_STARTOFFTIME", OffTimeSummaryActivity.class);
    }

    /* @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent) */
    @Override
    public void onReceive(Context ctx, Intent intent) {
        super.onReceive(ctx, intent);
    }

}
