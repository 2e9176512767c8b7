/*
 * Gives each transport mode a fixed integer code; the specific modes use zero to seven, while
 * NotCar and Other sit apart at 98 and 99.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum TransportMode implements ValueProvider {
    Car(0),
    Train(1),
    Bus(2),
    Bicycle(3),
    Motorcycle(4),
    OnFoot(5),
    Transit(6),
    Flight(7),
    NotCar(98),
    Other(99);

    public final int value;
    TransportMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
