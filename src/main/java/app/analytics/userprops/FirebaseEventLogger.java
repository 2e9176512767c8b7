package app.analytics.userprops;

import android.content.Context;
import android.os.Bundle;

import app.device.settings.DeviceSettings;
import app.family.devices.AppSettings;

import b.l.a.b.h.i.h0;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * Forwards tracker events to Firebase Analytics, but only while the app settings allow it;
 * otherwise every event is dropped.
 */
public final class FirebaseEventLogger implements AnalyticsTracker.Delegate {

    public final FirebaseAnalytics firebaseAnalytics;
    /** The same Firebase Analytics instance, under the name part of the callers use. */
    public final FirebaseAnalytics analytics;
    public AppSettings settings;
    /** The same settings, under the name part of the callers use. */
    public final AppSettings preferences;

    public FirebaseEventLogger(Context context, AppSettings appSettings) {

        // The application context is used so the shared instance holds no reference to an Activity
        // or other short-lived context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        analytics = firebaseAnalytics;
        h0 measurement = firebaseAnalytics.a;
        // Fails fast with a NullPointerException if firebaseAnalytics.a is null, before anything is handed
        // to its executor.
        Objects.requireNonNull(measurement);
        // Runs asynchronously on the executor of firebaseAnalytics.a with Boolean.TRUE; the constructor
        // does not wait for it to finish.
        measurement.c_3.execute(new b.l.a.b.h.i.g(measurement, Boolean.TRUE));
        this.settings = appSettings;
        this.preferences = appSettings;
    }

    @Override
    public void logEvent(String eventName, EventParams params) {

        // When isOfflineModeAllowed() is false, the event is neither sent nor logged locally.
        if (settings.isOfflineModeAllowed()) {
            // A null params object is sent as a null bundle, so the event goes out with no
            // parameters.
            firebaseAnalytics.a.d(null, eventName, params != null ? params.bundle : null, false, true, null);

            // The per-parameter debug log runs only after sending, and only when the device-level
            // logging flag is on.
            if (DeviceSettings.isAnalyticsEventsLogging()) {
                timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{eventName});
                if (params != null) {
                    Bundle b = params.bundle;
                    for (String key : b.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                new Object[]{eventName, key, b.get(key)});
                    }
                }
            }
        }
    }
}
