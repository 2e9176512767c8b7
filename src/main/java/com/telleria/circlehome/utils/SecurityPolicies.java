package com.telleria.circlehome.utils;

import android.os.Build;
import android.os.StrictMode;

/** The process-wide policies the app runs under: cleartext network traffic is reported. */
public final class SecurityPolicies {

    public static final SecurityPolicies instance = new SecurityPolicies();

    private SecurityPolicies() {
    }

    public void setPolicies() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.detectCleartextNetwork();
        }
        StrictMode.setVmPolicy(builder.penaltyLog().build());
    }
}
