package com.telleria.circlehome.model.security.lockcode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's 4-digit lock pin in the app's private preferences. The lock is enabled while a
 * pin is stored.
 */
public final class LockCodeStore {
    private static final String PREFS = "com.telleria.circlehome.lockcode";
    private static final String KEY_LOCK_CODE = "lockCode";

    private LockCodeStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLockCode(Context context) {
        return prefs(context).getString(KEY_LOCK_CODE, null);
    }

    public static void setLockCode(Context context, String code) {
        prefs(context).edit().putString(KEY_LOCK_CODE, code).apply();
    }

    public static void deleteLockCode(Context context) {
        prefs(context).edit().remove(KEY_LOCK_CODE).apply();
    }

    public static boolean isEnabled(Context context) {
        return getLockCode(context) != null;
    }
}
