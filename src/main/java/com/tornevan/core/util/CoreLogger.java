package com.tornevan.core.util;

/** The minimum android.util.Log priority the core libraries log at, set once at start-up. */
public final class CoreLogger {

    private static volatile int logLevel = android.util.Log.VERBOSE;

    private CoreLogger() {
    }

    public static void enableLogLevel(int level) {
        logLevel = level;
    }

}
