package com.gallevo.sdk.detection;

import app.upload.ValueProvider;

/**
 * Region codes, each exposing its fixed integer through getValue for ValueProvider.
 */
public enum Region2 implements ValueProvider {
    US(0),
    EU(1),
    ;

    public final int value;

    Region2(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
