package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities, so code outside the screens can tell whether the app is in
 * the foreground. The application registers it at start.
 */
object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    fun isInForeground(): Boolean = startedActivities > 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
