package com.gallevo.sdk;

/**
 * What a recorded trip was: a drive, a trip by other means, or not usable.
 */
public enum GallevoDriveType {
    DRIVE,
    NON_DRIVING,
    INVALID
}
