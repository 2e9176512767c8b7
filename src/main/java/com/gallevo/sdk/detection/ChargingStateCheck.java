package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Whether the SDK's log upload waits for the phone to charge (SDK config).
 */
public enum ChargingStateCheck implements ValueProvider {
    Never(0),
    Always(1);

    public final int value;

    ChargingStateCheck(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static ChargingStateCheck fromValue(int value) {
        for (ChargingStateCheck item : values()) {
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
