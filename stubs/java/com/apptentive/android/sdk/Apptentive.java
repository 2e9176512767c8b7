// Stand-in for the Apptentive feedback SDK (not on Maven Central): custom data is kept on this device and nothing is sent.
package com.apptentive.android.sdk;

public final class Apptentive {
    private Apptentive() {
    }

    public static void addCustomDeviceData(String key, Object value) {
        ApptentiveInternal.customDeviceData.put(key, value);
    }

    public static void addCustomPersonData(String key, Object value) {
        ApptentiveInternal.customPersonData.put(key, value);
    }
}
