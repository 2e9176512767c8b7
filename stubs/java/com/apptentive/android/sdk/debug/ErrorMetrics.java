// Stand-in for the Apptentive SDK's ErrorMetrics (not on Maven Central): logs the exception on this device.
package com.apptentive.android.sdk.debug;

import android.util.Log;

public final class ErrorMetrics {
    private ErrorMetrics() {
    }

    public static void logException(Throwable throwable) {
        Log.w("Apptentive", "error", throwable);
    }
}
