/*
 * Wraps one private SharedPreferences file named "sdk" behind typed store and fetch pairs for
 * strings, ints, longs and booleans. The constructor opens the file and a single editor that every
 * write method reuses; each write stages its change and commits it synchronously before returning.
 * Reads go straight to the preferences and return the caller's default when the key is absent.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

public class Prefs {

    /**
     * Key names used by callers to keep the client id, transaction id and push type in this file.
     */
    public static final String CLIENT_ID_KEY = "client.id";
    public static final String TRANS_ID_KEY = "transaction.id";
    public static final String PUSH_TYPE_KEY = "push_type";

    SharedPreferences prefs;

    /**
     * Shared by every write method; each one commits before returning, so no staged edit outlives
     * its call.
     */
    SharedPreferences.Editor editor;

    @Inject
    public Prefs(Context context) {

        prefs = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        if (prefs == null)
            throw new IllegalStateException("unable to fetch SharedPreferences");

        editor = prefs.edit();
        editor.apply();
    }

    public void store(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String fetch(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public void store(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Reading a key with a type other than the stored one throws ClassCastException, e.g.
     * fetch("push_type", 0) after store("push_type", "x").
     */
    public int fetch(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public void store(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long fetch(String key, long defaultVal) {
        return prefs.getLong(key, defaultVal);
    }

    public void store(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean fetch(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Dumps keys at error level; it reads the given context's default preferences, not the "sdk"
     * file held by this object, and prints NA for null values.
     */
    public void log(Context context) {
        final Map<String, ?> prefs = PreferenceManager.getDefaultSharedPreferences(context).getAll();
        final Iterator<String> iterator = prefs.keySet().iterator();
        Timber.e("\nShared Preferences: >>>>>>>>>>>>>>>>>>>>>");
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object prefObj = prefs.get(key);
            if (prefObj != null) {
                Timber.e("%s=%s", key, prefObj.toString());
            } else {
                Timber.e("%s=%s", key, "NA");
            }
        }
        Timber.e("End Shared Preferences: >>>>>>>>>>>>>>>>>>>>>\n");
    }
}
