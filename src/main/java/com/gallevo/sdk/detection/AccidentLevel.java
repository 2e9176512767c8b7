package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Collision severities of the accident config; raw sensor data is uploaded from the configured level up.
 */
public enum AccidentLevel implements ValueProvider {
    LowSeverityNearAccident(0),
    HighSeverityNearAccident(1),
    Accident(2);

    public final int value;

    AccidentLevel(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static AccidentLevel fromValue(int value) {
        for (AccidentLevel item : values()) {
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
