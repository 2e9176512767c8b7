package com.valsaro.pr.androidcommon.logging;

import android.util.Log;

/**
 * Logcat logging of the connection and event-collector SDKs, under one tag. The *Format forms
 * format their message with String.format when arguments follow it.
 */
public final class Logger2 {

    private static final String TAG = "PrSdk";

    private Logger2() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message, Object... args) {
        debug(format(message, args));
    }

    public static void debug(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }

    public static void debugFormat(String message, Object... args) {
        debug(format(message, args));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void infoFormat(String message, Object... args) {
        info(format(message, args));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
