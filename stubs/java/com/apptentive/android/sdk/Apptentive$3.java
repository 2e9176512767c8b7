// Stand-in for the Apptentive SDK's task that adds custom device data (not on Maven Central): run, it keeps the pair on this device.
package com.apptentive.android.sdk;

public class Apptentive$3 implements Runnable {
    private final String key;
    private final Object value;

    public Apptentive$3(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        if (key != null && value != null) {
            ApptentiveInternal.customDeviceData.put(key, value);
        }
    }
}
