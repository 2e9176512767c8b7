package com.valsaro.pr.eventcollector.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The event collector's own preferences file, for values such as the last send time.
 */
public final class PrefDB {
    private static final String PREFS_NAME = "com.valsaro.pr.eventcollector";

    private PrefDB() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * 0 when the key was never saved.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }
}
