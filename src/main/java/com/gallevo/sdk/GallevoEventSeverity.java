package com.gallevo.sdk;

/** How severe a detected drive event is (the detector's severity levels, in the same order). */
public enum GallevoEventSeverity {
    NOT_AVAILABLE,
    LOW,
    HIGH
}
