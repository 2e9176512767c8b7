package com.telleria.circlehome.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a feature by its action: the action is broadcast within the app, where the feature's
 * start receiver (registered by FeatureFlags) opens the feature's screen with the given extras.
 */
public final class FeatureLauncher {

    private static final String TAG = FeatureLauncher.class.getSimpleName();

    private FeatureLauncher() {
    }

    public static boolean startFeature(Context context, String action) {
        return startFeature(context, action, null);
    }

    /** Returns whether the start broadcast was sent. */
    public static boolean startFeature(Context context, String action, Bundle extras) {
        if (context == null || action == null) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        Logger2.d(TAG, "startFeature " + action);
        context.sendBroadcast(intent);
        return true;
    }

    /** Sends the action to the app's receivers, without extras. */
    public static void sendBroadcastSync(Context context, String action) {
        startFeature(context, action, null);
    }
}
