package com.telleria.circlehome.utils;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;

/** Error reports of the router onboarding screens, and the one stored switch they read. */
public final class ErrorLogger {
    private static final String TAG = ErrorLogger.class.getSimpleName();

    private ErrorLogger() {
    }

    /** Whether onboarding shows one card instead of the tabbed feature list ("singleCardMode" set). */
    public static boolean isSingleCardMode(Context context) {
        return "true".equals(CircleDbHelper.instance(context).getValue("singleCardMode"));
    }

    /** Files the exception as a non-fatal crash report. */
    public static void logException(Exception e) {
        Logger2.w(TAG, "logException", e);
        AppUtils.triggerCrashReport(e);
    }
}
