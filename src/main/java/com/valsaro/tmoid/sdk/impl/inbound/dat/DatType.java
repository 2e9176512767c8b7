package com.valsaro.tmoid.sdk.impl.inbound.dat;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of device authentication token: none, fetched over any network, fetched over LTE, or
 * enriched with an AKA token. Stored in prefs by its numeric value.
 */
public enum DatType {
    NoDat(0), Fdat(1), Ldat(2), AKAdat(3);

    private static final Map<Integer, DatType> map = new HashMap<>();

    static {
        for (DatType type : values()) {
            map.put(type.value, type);
        }
    }

    private final int value;

    DatType(int value) {
        this.value = value;
    }

    public static DatType valueOf(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
