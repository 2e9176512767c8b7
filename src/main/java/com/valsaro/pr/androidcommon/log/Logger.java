package com.valsaro.pr.androidcommon.log;

import android.util.Log;

/** Debug logging of the connection SDK's transaction log: a message or a caught exception. */
public final class Logger {

    private static final String TAG = "PrSdk";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }
}
