// Stand-in for com.google.android.gms.security.ProviderInstaller (Play services base, not on Maven Central):
// there is no Play services provider to install here; the platform's security provider stays in use.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
    }
}
