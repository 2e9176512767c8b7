/*
 * Pairs each metric category with a fixed integer code from zero to fifteen, returned by getValue;
 * the codes are explicit constructor arguments, so reordering constants leaves them unchanged.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum MetricType implements ValueProvider {
    NetworkUsage(0),
    GpsUsage(1),
    RecognizedActivityUsage(2),
    CPU(3),
    Geofence(4),
    InDetectionState(5),
    DistanceFromPreviousTrip(6),
    GeofenceRemoval(7),
    SignificantLocationIgnore(8),
    JobScheduler(9),
    TripStateMachineTransition(10),
    DriveResume(11),
    StorageUsage(12),
    PlayApiClient(13),
    PublicApiInstrumentation(14),
    CollisionCallbackLatency(15);

    public final int value;
    MetricType(int value) { this.value = value; }

    @Override
    public int getValue() { return value; }
}
