package com.telleria.circlehome.utils;

/** Short-named log calls of the home-router code; written through Logger2 and its level. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) { Logger2.d(tag, msg); }
    public static void d(String tag, String msg, Throwable tr) { Logger2.d(tag, msg, tr); }
    public static void i(String tag, String msg) { Logger2.i(tag, msg); }
    public static void i(String tag, String msg, Throwable tr) { Logger2.i(tag, msg, tr); }
    public static void w(String tag, String msg) { Logger2.w(tag, msg); }
    public static void w(String tag, String msg, Throwable tr) { Logger2.w(tag, msg, tr); }
    public static void e(String tag, String msg) { Logger2.e(tag, msg); }
    public static void e(String tag, String msg, Throwable tr) { Logger2.e(tag, msg, tr); }
}
