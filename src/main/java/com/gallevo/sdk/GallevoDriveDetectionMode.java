package com.gallevo.sdk;

/**
 * How drives are detected: automatically, not at all, or only within insurance periods.
 */
public enum GallevoDriveDetectionMode {
    AUTO_ON,
    AUTO_OFF,
    INSURANCE
}
