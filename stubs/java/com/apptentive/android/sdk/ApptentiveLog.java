// Stand-in for the Apptentive SDK's ApptentiveLog (not on Maven Central): writes to the Android log.
package com.apptentive.android.sdk;

import android.util.Log;

public final class ApptentiveLog {
    public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    private static final String TAG = "Apptentive";

    private ApptentiveLog() {
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    public static void log(Level level, ApptentiveLogTag tag, Throwable throwable, String message, Object... args) {
        int priority = level == Level.ERROR ? Log.ERROR : level == Level.WARN ? Log.WARN : Log.INFO;
        Log.println(priority, TAG, "[" + tag + "] " + format(message, args)
                + (throwable != null ? "\n" + Log.getStackTraceString(throwable) : ""));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
