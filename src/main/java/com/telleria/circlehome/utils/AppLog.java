package com.telleria.circlehome.utils;

/** Level-named log calls of the home-router screens; written through Logger2 and its level. */
public final class AppLog {

    private AppLog() {
    }

    public static void debug(String tag, String msg) { Logger2.d(tag, msg); }
    public static void debug(String tag, String msg, Throwable tr) { Logger2.d(tag, msg, tr); }
    public static void info(String tag, String msg) { Logger2.i(tag, msg); }
    public static void info(String tag, String msg, Throwable tr) { Logger2.i(tag, msg, tr); }
    public static void warn(String tag, String msg) { Logger2.w(tag, msg); }
    public static void warn(String tag, String msg, Throwable tr) { Logger2.w(tag, msg, tr); }
    public static void error(String tag, String msg) { Logger2.e(tag, msg); }
    public static void error(String tag, String msg, Throwable tr) { Logger2.e(tag, msg, tr); }
}
