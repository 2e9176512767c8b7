package com.tornevan.core.util;

import android.util.Log;

/**
 * Logcat logging for the router and check-in code: a tag and a message, with any further values
 * appended; a Throwable among them is logged with its stack trace.
 */
public final class Logger2 {
    private static volatile int level = Log.VERBOSE;

    private Logger2() {
    }

    /** Logs only calls of this priority (android.util.Log) and above from now on. */
    public static void enableLogLevel(int logLevel) {
        level = logLevel;
    }

    private static void write(int priority, String tag, String message, Object... args) {
        if (priority < level) {
            return;
        }
        StringBuilder text = new StringBuilder(String.valueOf(message));
        Throwable throwable = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    throwable = (Throwable) arg;
                } else {
                    text.append(arg);
                }
            }
        }
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, text.toString());
    }

    public static void d(String tag, String message, Object... args) {
        write(Log.DEBUG, tag, message, args);
    }

    public static void v(String tag, String message, Object... args) {
        write(Log.VERBOSE, tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        write(Log.WARN, tag, message, args);
    }
}
