package com.telleria.circlehome.logic.features;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.model.FeatureInfo;
import com.telleria.circlehome.ui.GoSubscribeActivity;
import com.telleria.circlehome.utils.Logger2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The home-router features and whether each is on, keyed by the feature's display name
 * (Constants.FEATURE.toString). The map is shared with the cache (CacheMediator keeps the same
 * object), so toggles made here are what the cache reports. A feature with no entry falls back to
 * the default its caller gives. While the override is set, every feature counts as enabled.
 */
public final class FeatureFlags {

    private static final String TAG = FeatureFlags.class.getSimpleName();

    public static HashMap<String, FeatureInfo> featureConfigs = new HashMap<>();

    private static boolean override = false;

    private FeatureFlags() {
    }

    /** Adds an entry, enabled, for every feature that has none yet. */
    public static synchronized void initFeatures() {
        for (Constants.FEATURE f : Constants.FEATURE.values()) {
            if (!featureConfigs.containsKey(f.toString())) {
                featureConfigs.put(f.toString(), new FeatureInfo(f, true));
            }
        }
    }

    /** Registers each feature's start receiver, if it has one, for the feature's start actions. */
    public static synchronized void registerFeatureStartReceivers(Context context) {
        for (FeatureInfo info : featureConfigs.values()) {
            BroadcastReceiver receiver = info.getStartReceiver();
            String[] actions = info.getStartActions();
            if (receiver == null || actions == null || actions.length == 0) {
                continue;
            }
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            Logger2.d(TAG, "registerFeatureStartReceivers " + info.getName());
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    public static synchronized boolean isEnabled(Constants.FEATURE feature, boolean defaultValue) {
        if (override) {
            return true;
        }
        FeatureInfo info = featureConfigs.get(feature.toString());
        return info == null ? defaultValue : info.getIsEnabled();
    }

    public static synchronized void toggleFeature(Context context, Constants.FEATURE feature, boolean enabled) {
        Logger2.d(TAG, "toggleFeature " + feature + " " + enabled);
        FeatureInfo info = featureConfigs.get(feature.toString());
        if (info == null) {
            featureConfigs.put(feature.toString(), new FeatureInfo(feature, enabled));
        } else {
            info.setEnabled(enabled);
        }
    }

    /** Stores the given feature state under name, replacing what was there. */
    public static synchronized void updateFeatureToggle(String name, FeatureInfo info) {
        featureConfigs.put(name, info);
    }

    /** A copy of the current feature states. */
    public static synchronized Set<FeatureInfo> getCachedFeatureSet() {
        return new HashSet<>(featureConfigs.values());
    }

    /** While set, every feature counts as enabled (a test option). */
    public static synchronized void setOverride(boolean value) {
        override = value;
    }

    /** Starts the subscription flow (GoSubscribeActivity); nextClass is the screen that asked for it. */
    public static void startSubFlow(Context context, Class<?> nextClass) {
        Intent intent = new Intent(context, GoSubscribeActivity.class);
        intent.putExtra("com.telleria.circlehome.EXTRA_NEXTCLASS", nextClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Uploads the Play subscription token of a paid subscription that the license server does not know yet. */
    public static void checkForPaidSub(Context context) {
        com.telleria.circlehome.net.RouterUtils.checkSubscription(context);
    }

    /** Whether this install runs as a beta (a test option; beta users get no subscription flow). */
    public static boolean isBetaEnabled(Context context) {
        return "true".equals(com.telleria.circlehome.model.CircleDbHelper.instance(context).getValue("betaEnabled"));
    }

    public static void toggleBeta(Context context, boolean enabled) {
        com.telleria.circlehome.model.CircleDbHelper.instance(context).storeValue("betaEnabled", String.valueOf(enabled));
    }

    /** Whether the subscription flow is hidden (a test option). */
    public static boolean hideSubFlow(Context context) {
        return "true".equals(com.telleria.circlehome.model.CircleDbHelper.instance(context).getValue("hideSubFlow"));
    }

    public static void disableSubFlow(Context context, boolean hidden) {
        com.telleria.circlehome.model.CircleDbHelper.instance(context).storeValue("hideSubFlow", String.valueOf(hidden));
    }
}
