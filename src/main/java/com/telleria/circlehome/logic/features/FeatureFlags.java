package com.telleria.circlehome.logic.features;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.model.FeatureInfo;
import com.telleria.circlehome.ui.GoSubscribeActivity;
import com.telleria.circlehome.utils.Logger2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Arrays;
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

    /**
     * Each feature's start receiver (named, as some enter the build after this class; each has a
     * static getInstance) and the start actions its action map handles.
     */
    private static final String[][] START_RECEIVERS = {
            {"Usage", "com.telleria.circlehome.usage.logic.FeatureUsageStartReceiver", "com.telleria.circlehome.ACTION_STARTUSAGE"},
            {"History", "com.telleria.circlehome.history.logic.FeatureHistoryStartReceiver", "com.telleria.circlehome.ACTION_STARTHISTORY"},
            {"Filter", "com.telleria.circlehome.filter.logic.FeatureFilterStartReceiver", "com.telleria.circlehome.ACTION_STARTFILTER"},
            {"HomeFilter", "com.telleria.circlehome.filter.logic.FeatureHomeFilterStartReceiver", "com.telleria.circlehome.ACTION_STARTHOMEFILTER"},
            {"Location", "com.telleria.circlehome.ui.location.FeatureLocationStartReceiver", "com.telleria.circlehome.ACTION_STARTLOCATION"},
            {"Rewards", "com.telleria.circlehome.ui.reward.FeatureRewardsStartReceiver", "com.telleria.circlehome.ACTION_START_REWARDS_SUMMARY", "com.telleria.circlehome.ACTION_START_REWARDS_CREATE"},
            {"BedTime", "com.telleria.circlehome.logic.FeatureBedTimeStartReceiver", "com.telleria.circlehome.ACTION_STARTBEDTIME"},
            {"TimeLimits", "com.telleria.circlehome.logic.features.FeatureTimeLimitsStartReceiver", "com.telleria.circlehome.ACTION_START_TIMELIMITS_PROFILE", "com.telleria.circlehome.ACTION_START_TIMELIMITS_PLATFORM_OPTION"},
            {"OffTime", "com.telleria.circlehome.offtime.logic.FeatureOffTimeStartReceiver", "com.telleria.circlehome.ACTION_STARTOFFTIME"},
            {"Dashboard", "com.telleria.circlehome.dashboard.FeatureDashboardStartReceiver", "com.telleria.circlehome.ACTION_START_DASHBOARD"},
            {"Hardware", "com.telleria.circlehome.hw.logic.FeatureHwStartReceiver", "com.telleria.circlehome.ACTION_START_HW"},
            {"GuestMode", "com.telleria.circlehome.guestmode.logic.FeatureGuestModeStartReceiver", "com.telleria.circlehome.ACTION_START_GUESTMODE"},
    };

    /** Adds an entry, enabled, for every feature that has none yet, with its start receiver where it has one. */
    public static synchronized void initFeatures() {
        for (Constants.FEATURE f : Constants.FEATURE.values()) {
            if (!featureConfigs.containsKey(f.toString())) {
                featureConfigs.put(f.toString(), new FeatureInfo(f, true));
            }
        }
        for (String[] entry : START_RECEIVERS) {
            FeatureInfo info = featureConfigs.get(entry[0]);
            if (info == null || info.getStartReceiver() != null) {
                continue;
            }
            try {
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(entry[1]).getMethod("getInstance").invoke(null);
                featureConfigs.put(entry[0], new FeatureInfo(entry[0], info.getIsEnabled(), receiver, Arrays.copyOfRange(entry, 2, entry.length)));
            } catch (ReflectiveOperationException e) {
                Logger2.d(TAG, "initFeatures no start receiver " + entry[1]);
            }
        }
    }

    /**
     * Registers each feature's start receiver, if it has one, for the feature's start actions,
     * with the app (FeatureLauncher) and with the local broadcasts (LocalBroadcastManager senders).
     */
    public static synchronized void registerFeatureStartReceivers(Context context) {
        initFeatures();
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
            // Not exported: only the app's own start broadcasts reach it (the flag exists from API 33).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, filter);
            }
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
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
