package com.gallevo.sdk;

/**
 * How sure the SDK is that a detected collision was an accident.
 */
public enum GallevoAccidentConfidence {
    INVALID,
    LOW,
    HIGH
}
