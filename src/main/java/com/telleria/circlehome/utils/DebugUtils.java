package com.telleria.circlehome.utils;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;

import java.util.Map;

/** Debug log dumps of the cache and of request parameters. */
public final class DebugUtils {

    private static final String TAG = DebugUtils.class.getSimpleName();

    private DebugUtils() {
    }

    /** Logs each cached profile's pid and name, prefixed with where the dump was asked for. */
    public static void printCachedProfiles(String where) {
        for (CircleProfile profile : CacheMediator.getInstance().getCachedProfiles()) {
            Logger2.d(TAG, where + ": profile pid=" + profile.getPid() + ", name=" + profile.getName());
        }
    }

    public static void printMap(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            Logger2.d(TAG, e.getKey() + "=" + e.getValue());
        }
    }
}
