package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Single-constant module enum, exposing its fixed integer through getValue for ValueProvider.
 */
public enum SdkModule implements ValueProvider {
    GallevoSettings(0),;

    public final int value;

    SdkModule(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
