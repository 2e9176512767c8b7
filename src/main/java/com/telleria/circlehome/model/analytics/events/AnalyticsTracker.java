package com.telleria.circlehome.model.analytics.events;

import android.content.Context;

import com.telleria.circlehome.AppMode;
import com.telleria.circlehome.HistoryType;
import com.telleria.circlehome.UsageType;
import com.telleria.circlehome.utils.Logger2;

/** Analytics events of the home-router screens, written to the app log. */
public final class AnalyticsTracker {
    private static final String TAG = AnalyticsTracker.class.getCanonicalName();

    /** The one event logger; the screens name it analytics, instance or Companion. */
    public static final Analytics analytics = new Analytics();
    public static final Analytics instance = analytics;
    public static final Analytics Companion = analytics;

    private AnalyticsTracker() {
    }

    public static void logTimeLimitsSetEvents(Context context) {
        Logger2.i(TAG, "event time_limits_set");
    }

    public static void logHistoryViewedEvent(Context context, HistoryType type) {
        Logger2.i(TAG, "event history_viewed type=" + type);
    }

    /** The location setting a child's device chose during onboarding. */
    public static void logKidLocationSettingSelected(Context context, String setting) {
        Logger2.i(TAG, "event kid_location_setting setting=" + setting);
    }

    public static final class Analytics {
        private Analytics() {
        }

        public static void logLockPinSetEvent(Context context, boolean enabled) {
            Logger2.i(TAG, "event lock_pin_set enabled=" + enabled);
        }

        public static void logPauseEvents(Context context) {
            Logger2.i(TAG, "event pause");
        }

        public static void logWebViewLoaded(Context context, boolean success) {
            Logger2.i(TAG, "event webview_loaded success=" + success);
        }

        public static void logKidAppOBComplete(Context context) {
            Logger2.i(TAG, "event kid_app_onboarding_complete");
        }

        public static void logSignInEvent(Context context, boolean success) {
            Logger2.i(TAG, "event sign_in success=" + success);
        }

        public static void logAddHiddenPlatform(Context context, String platformName) {
            Logger2.i(TAG, "event add_hidden_platform platform=" + platformName);
        }

        public static void logBedTimeSyncEvents(Context context) {
            Logger2.i(TAG, "event bedtime_sync");
        }

        public static void logFilterSetEvent(Context context) {
            Logger2.i(TAG, "event filter_set");
        }

        public static void logAppModeSelectedEvent(Context context, AppMode mode) {
            Logger2.i(TAG, "event app_mode_selected mode=" + mode);
        }

        public static void logUsageViewedEvent(Context context, UsageType type) {
            Logger2.i(TAG, "event usage_viewed type=" + type);
        }
    }
}
