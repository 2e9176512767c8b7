/*
 * Mount placement codes, each exposing its fixed integer through getValue for ValueProvider.
 */
package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

public enum MountType implements ValueProvider {
    Unknown(0),

    Mount(1),;

    public final int value;

    MountType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
