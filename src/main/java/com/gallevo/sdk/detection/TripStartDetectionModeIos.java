package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * The iPhone counterpart of TripStartDetectionModeAndroid in the shared SDK config; this SDK only
 * reads and writes it back. The code is the ordinal.
 */
public enum TripStartDetectionModeIos implements ValueProvider {
    Default;

    /** The mode's code (its ordinal). */
    public final int value = ordinal();

    /** The mode with the given code, or null for an unknown code. */
    public static TripStartDetectionModeIos fromValue(int value) {
        return findByValue(value);
    }

    /** The mode with the given code, or null for an unknown code. */
    public static TripStartDetectionModeIos findByValue(int value) {
        TripStartDetectionModeIos[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : null;
    }

    @Override
    public int getValue() {
        return value;
    }
}
