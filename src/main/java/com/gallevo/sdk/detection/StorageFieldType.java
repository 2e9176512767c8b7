package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * How a value is written to the SDK's key-value storage: a whole document, one field, or a key.
 */
public enum StorageFieldType implements ValueProvider {
    DOCUMENT(0),
    FIELD(1),
    KEY(2);

    public final int value;

    StorageFieldType(int value) {
        this.value = value;
    }

    /** The constant with the given code, or null for an unknown code. */
    public static StorageFieldType fromValue(int value) {
        for (StorageFieldType item : values()) {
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
