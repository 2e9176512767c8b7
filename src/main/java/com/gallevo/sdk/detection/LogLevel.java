package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Levels of the SDK's own log, in the SDK config's codes (the save and upload levels); app.core2.LogLevel keeps one log per level.
 */
public enum LogLevel implements ValueProvider {
    Error(0),
    Warn(1),
    Info(2),
    Debug(3),
    Verbose(4);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static LogLevel fromValue(int value) {
        for (LogLevel item : values()) {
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
