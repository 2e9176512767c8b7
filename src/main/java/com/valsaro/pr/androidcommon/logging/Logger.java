package com.valsaro.pr.androidcommon.logging;

import android.util.Log;

/** Short-form logcat logging of the event-collector SDK. */
public final class Logger {

    private static final String TAG = "PrSdk";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
