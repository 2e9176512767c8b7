package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Whether the SDK's log upload waits for Wi-Fi (SDK config).
 */
public enum WifiStateCheck implements ValueProvider {
    Never(0),
    Always(1);

    public final int value;

    WifiStateCheck(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static WifiStateCheck fromValue(int value) {
        for (WifiStateCheck item : values()) {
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
