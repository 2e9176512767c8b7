package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * How the SDK config tells Android phones to detect trip starts (the config may list several):
 * activity recognition (Default), without Google activity recognition, the no-power location
 * fallback, a geofence around the last stop, or a geofence only where activity recognition is
 * missing. The code is the ordinal, which GallevoImpl dispatches on.
 */
public enum TripStartDetectionModeAndroid implements ValueProvider {
    Default,
    NoGoogleActivityRecognitionMode,
    FallbackNoPowerLocation,
    Geofence,
    DeviceBasedGeofence;

    /** The mode's code (its ordinal). */
    public final int value = ordinal();

    /** The mode with the given code, or null for an unknown code. */
    public static TripStartDetectionModeAndroid fromValue(int value) {
        return findByValue(value);
    }

    /** The mode with the given code, or null for an unknown code. */
    public static TripStartDetectionModeAndroid findByValue(int value) {
        TripStartDetectionModeAndroid[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : null;
    }

    @Override
    public int getValue() {
        return value;
    }
}
