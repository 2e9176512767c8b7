package com.telleria.circlehome.model.analytics.events;

import android.content.Context;

import com.telleria.circlehome.utils.Logger2;

/** Analytics events of the home-router screens, written to the app log. */
public final class AnalyticsTracker {
    private static final String TAG = AnalyticsTracker.class.getCanonicalName();

    private AnalyticsTracker() {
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
    }
}
