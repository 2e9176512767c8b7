package com.tornevan.core.model;

/** A persistent store of string values by key. */
public interface KeyValueStore {

    /** The stored value, or null when the key has none. */
    String getValue(String key);

    /** The stored value, or defaultValue when the key has none. */
    String getValue(String key, String defaultValue);

    /** The stored value read as a long, or defaultValue when it is missing or not a number. */
    long getLongValue(String key, long defaultValue);

    void storeValue(String key, String value);

    void deleteValue(String key);
}
