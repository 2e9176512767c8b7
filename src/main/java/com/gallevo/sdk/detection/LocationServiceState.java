package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * The phone's location service as the SDK health report gives it: on, off, or on without high
 * accuracy (before Android 9, any mode other than high accuracy).
 */
public enum LocationServiceState implements ValueProvider {
    On(0),
    Off(1),
    HighAccuracyOff(2);

    public final int value;

    LocationServiceState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
