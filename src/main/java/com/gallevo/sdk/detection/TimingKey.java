package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Timing measurement keys, each exposing its fixed integer through getValue for ValueProvider
 * consumers.
 */
public enum TimingKey implements ValueProvider {
    LocationManager(0),
    CollisionCallbackDelay(1),
    ;

    public final int value;

    TimingKey(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
