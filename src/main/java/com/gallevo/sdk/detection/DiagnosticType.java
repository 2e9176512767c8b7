package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * The phone settings and permissions the SDK's diagnostics report on (one saved diagnostic each).
 */
public enum DiagnosticType implements ValueProvider {
    LocationPermission(0),
    LocationSettings(1),
    ActivityRecognitionPermission(2),
    BackgroundRestriction(3),
    BatteryOptimization(4),
    PowerSaverMode(5),
    AirplaneMode(6),
    WifiScanning(7),
    Bluetooth(8),
    OverlayPermission(9),
    PlayServicesConnectionError(10),
    OnePlusDeepOptimization(11);

    public final int value;

    DiagnosticType(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static DiagnosticType fromValue(int value) {
        for (DiagnosticType item : values()) {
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
