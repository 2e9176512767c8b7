package com.telleria.circlehome.utils;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class behaves like TreeMap, however if it already contains the key, it will append to the existing collection.
 */


public class HistoryHashMap<K, V extends Collection> extends TreeMap<K, V> {
    private static final String LOG_TAG = HistoryHashMap.class.getCanonicalName();

    public HistoryHashMap(Comparator<? super K> comparator) {
        super(comparator);
    }

    /**
     * Override of putAll: for keys already present, the new values are appended to the existing collection instead of replacing it
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        Logger2.d(LOG_TAG, "HistoryHashMap putAll");


        // Keys are matched with the map's comparator. For a key already present, the values are
        // added into the stored collection in place. For a new key, the caller's own collection is
        // stored, so later appends also change that collection.
        for (K key : map.keySet()) {
            V values = get(key);
            if (values != null) {
                Logger2.d(LOG_TAG, "HistoryHashMap putAll append with key: " + key);
                values.addAll(map.get(key));
            } else {
                put(key, map.get(key));
            }
        }
    }
}
