/*
 * Maps each driver role to a fixed integer code returned by getValue, with Invalid as minus one.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum DriverRole implements ValueProvider {
    Invalid(-1),
    Driver(0),
    Passenger(1);

    public final int value;
    DriverRole(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
