package com.telleria.circlehome.utils;

import java.util.Locale;

/** Checks of router network names and firmware versions. */
public final class SsidUtils {

    private SsidUtils() {
    }

    /** Whether the Wi-Fi name (quoted or not) is that of a Circle router's own network ("Circle..."). */
    public static boolean isValidCircleSSID(String ssid) {
        if (ssid == null) {
            return false;
        }
        String name = ssid.replace("\"", "").trim();
        return name.toLowerCase(Locale.US).startsWith("circle");
    }

    /** Whether the firmware version is one of the first-generation (1.x) Circle, which the app no longer pairs. */
    public static boolean isLegacyCircle(String fwVersion) {
        if (fwVersion == null || fwVersion.isEmpty()) {
            return false;
        }
        String major = fwVersion.trim().split("\\.")[0];
        try {
            return Integer.parseInt(major) < 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
