package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * What a recorded trip was, as the trip analysis classifies it (tripTypeV2 of a trip).
 */
public enum TripType implements ValueProvider {
    Drive(0),
    Bicycle(1),
    Transit(2),
    HighSpeedVehicle(3),
    Motorcycle(4),
    Walk(5),
    Other(6);

    public final int value;

    TripType(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static TripType fromValue(int value) {
        for (TripType item : values()) {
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
