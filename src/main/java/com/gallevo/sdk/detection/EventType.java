package com.gallevo.sdk.detection;

/**
 * The kinds of driving events the detectors report. The ordinal is the event type's code in the
 * SDK config (fromValue) and is what EventMapper switches on, so constants keep their places; codes
 * that no detector of this SDK reports stand as Reserved entries.
 */
public enum EventType {
    Unknown,
    AggressiveAcceleration,
    HardBrake,
    Reserved3,
    Reserved4,
    Reserved5,
    Reserved6,
    PhoneUse,
    Reserved8,
    OverSpeeding,
    Reserved10,
    Reserved11,
    Accident,
    NearAccident,
    Reserved14,
    Reserved15,
    DeviceInMount,
    PhoneTap,
    HardTurn,
    StopSignViolation;

    /** The type's code (its ordinal). */
    public final int value = ordinal();

    /** The type with the given code, or null for a code outside the list. */
    public static EventType fromValue(int value) {
        EventType[] types = values();
        return value >= 0 && value < types.length ? types[value] : null;
    }

    public int getValue() {
        return value;
    }
}
