// Stand-in for the Apptentive SDK's task that adds custom person data (not on Maven Central): run, it keeps the pair on this device.
package com.apptentive.android.sdk;

public class Apptentive$9 implements Runnable {
    private final String key;
    private final Object value;

    public Apptentive$9(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        if (key != null && value != null) {
            ApptentiveInternal.customPersonData.put(key, value);
        }
    }
}
