package com.gallevo.sdk;

/**
 * The server region the SDK talks to; its ordinal picks the base URL (0 US, 1 EU), and its value
 * is what a stored DriveConfig keeps.
 */
public enum GallevoRegion {
    US(0),
    EU(1);

    private final int value;

    GallevoRegion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The region stored under value, or null for an unknown value.
     */
    public static GallevoRegion findByValue(int value) {
        for (GallevoRegion region : values()) {
            if (region.value == value) {
                return region;
            }
        }
        return null;
    }
}
