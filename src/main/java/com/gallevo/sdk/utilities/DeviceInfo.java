package com.gallevo.sdk.utilities;

import android.os.Build;

/**
 * The phone's make and model as the SDK reports them with the driver (Build values; empty when
 * unknown).
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getBrand() {
        return orEmpty(Build.BRAND);
    }

    public String getManufacturer() {
        return orEmpty(Build.MANUFACTURER);
    }

    public String getModel() {
        return orEmpty(Build.MODEL);
    }
}
