package com.dorrotro.android.client.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Logcat logging for the biometric client: tag and message, with an optional Throwable, and
 * timers that log how long a named step took.
 */
public final class Logger {
    private static final Map<String, Long> timers = new HashMap<>();

    private Logger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void startTimer(String tag, String name) {
        synchronized (timers) {
            timers.put(tag + "." + name, SystemClock.elapsedRealtime());
        }
    }

    public static void endTimer(String tag, String name) {
        Long start;
        synchronized (timers) {
            start = timers.remove(tag + "." + name);
        }
        if (start != null) {
            Log.d(tag, name + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
