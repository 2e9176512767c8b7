// Stand-in for the Apptentive SDK's activity lifecycle hook (not on Maven Central): registers callbacks that do nothing.
package com.apptentive.android.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ApptentiveActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ApptentiveActivityLifecycleCallbacks());
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
