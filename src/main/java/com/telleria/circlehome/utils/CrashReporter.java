package com.telleria.circlehome.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telleria.circlehome.model.CircleDbHelper;

/** Crash report details of the home-router code. */
public final class CrashReporter {

    private CrashReporter() {
    }

    /** Tags later crash reports with this Circle and app (no personal data). */
    public static void setCrashlyticsUserDetails(Context context) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        String circleId = CircleDbHelper.instance(context).getValue("circleID", "");
        crashlytics.setUserId(circleId);
        crashlytics.setCustomKey("appVersion", String.valueOf(AppUtils.getAppVersion(context)));
    }
}
