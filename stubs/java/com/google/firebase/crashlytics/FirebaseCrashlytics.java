// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not on Maven Central): no crash service is reached;
// when collection is on, recorded exceptions are written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
        }
    }

    /** The user id that later reports carry; here only logged. */
    public void setUserId(String identifier) {
        Log.d("FirebaseCrashlytics", "setUserId " + identifier);
    }

    /** A key/value that later reports carry; here only logged. */
    public void setCustomKey(String key, String value) {
        Log.d("FirebaseCrashlytics", "setCustomKey " + key + "=" + value);
    }
}
