/*
 * Maps each location permission level to a fixed integer code from zero to three, returned through
 * ValueProvider's getValue for callers that need numbers.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum LocationPermission2 implements ValueProvider {
    Always(0),
    WhileUsing(1),
    AllowOnce(2),
    Deny(3);

    public final int value;
    LocationPermission2(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
