/*
 * Gives each trip end reason a fixed integer code from zero to eleven, returned through getValue
 * so the reason can be stored or sent as a number.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum TripEndReason implements ValueProvider {
    AutoOff(0),
    ManualStop(1),
    ManualStart(2),
    Teardown(3),
    WalkingActivity(4),
    WalkingDetector(5),
    DriveTimeout(6),
    PartialTrip(7),
    InvalidTrip(8),
    LowDisplacement(9),
    FalseDetection(10),
    MaxTripTime(11);


    public final int value;
    TripEndReason(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
