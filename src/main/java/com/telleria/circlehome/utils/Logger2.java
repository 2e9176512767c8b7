package com.telleria.circlehome.utils;

import android.util.Log;

/** Log calls of the home-router code, filtered by one level that the system screen sets. */
public final class Logger2 {
    private static int level = Log.DEBUG;

    private Logger2() {
    }

    public static void enableLogLevel(int logLevel) {
        level = logLevel;
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void v(String tag, String msg) { write(Log.VERBOSE, tag, msg, null); }
    public static void v(String tag, String msg, Throwable tr) { write(Log.VERBOSE, tag, msg, tr); }
    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void d(String tag, String msg, Throwable tr) { write(Log.DEBUG, tag, msg, tr); }
    public static void i(String tag, String msg) { write(Log.INFO, tag, msg, null); }
    public static void i(String tag, String msg, Throwable tr) { write(Log.INFO, tag, msg, tr); }
    public static void w(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void w(String tag, String msg, Throwable tr) { write(Log.WARN, tag, msg, tr); }
    public static void e(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void e(String tag, String msg, Throwable tr) { write(Log.ERROR, tag, msg, tr); }
    /** Checksum and counter traces: kept at verbose level. */
    public static void c(String tag, String msg) { write(Log.VERBOSE, tag, msg, null); }
    /** Long-form names of the same levels, used by the feature screens. */
    public static void verbose(String tag, String msg) { write(Log.VERBOSE, tag, msg, null); }
    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void debug(String tag, String msg, Throwable tr) { write(Log.DEBUG, tag, msg, tr); }
    public static void log(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
    public static void info(String tag, String msg) { write(Log.INFO, tag, msg, null); }
    public static void info(String tag, String msg, Throwable tr) { write(Log.INFO, tag, msg, tr); }
    public static void warn(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void warn(String tag, String msg, Throwable tr) { write(Log.WARN, tag, msg, tr); }
    public static void warning(String tag, String msg) { write(Log.WARN, tag, msg, null); }
    public static void error(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
    public static void error(String tag, String msg, Throwable tr) { write(Log.ERROR, tag, msg, tr); }
}
