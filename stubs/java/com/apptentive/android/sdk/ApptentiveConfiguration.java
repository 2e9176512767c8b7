// Stand-in for the Apptentive SDK's ApptentiveConfiguration (not on Maven Central): the app key and signature.
package com.apptentive.android.sdk;

public class ApptentiveConfiguration {
    private final String apptentiveKey;
    private final String apptentiveSignature;

    public ApptentiveConfiguration(String apptentiveKey, String apptentiveSignature) {
        this.apptentiveKey = apptentiveKey;
        this.apptentiveSignature = apptentiveSignature;
    }

    public String getApptentiveKey() {
        return apptentiveKey;
    }

    public String getApptentiveSignature() {
        return apptentiveSignature;
    }
}
