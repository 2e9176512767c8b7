package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Kinds of internal debug data the SDK records with a trip (sensor names, callback delays).
 */
public enum DebugDataType implements ValueProvider {
    LocationManager(0),
    CollisionCallbackDelay(1);

    public final int value;

    DebugDataType(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static DebugDataType fromValue(int value) {
        for (DebugDataType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }
}
