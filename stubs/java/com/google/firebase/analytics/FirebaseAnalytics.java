// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not on Maven Central): a is the measurement client stand-in.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.l.a.b.h.i.h0;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final h0 a = new h0();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs an app event with its parameters. */
    public void logEvent(String name, Bundle params) {
        a.d("app", name, params, false, true, null);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClassOverride != null ? screenClassOverride
                : activity.getClass().getSimpleName());
        a.d("app", "screen_view", params, false, true, null);
    }
}
