/*
 * Shows a snackbar with the scheduler's message on the next activity resume, then stops listening.
 * It unregisters the scheduler's callbacks, so later resumes show nothing once this is that
 * registered object.
 */
package app.ui.slider

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.resources.ColorResources
import com.google.android.material.snackbar.Snackbar

class SnackbarLifecycleCallbacks(private val scheduler: SnackbarScheduler) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        scheduler.handler.removeCallbacks(FunctionRunnable(scheduler.dismissAction))
        scheduler.application.unregisterActivityLifecycleCallbacks(
            scheduler.lifecycleCallbacks
        )

        // A positive duration is taken as milliseconds, so this stays about one second. The !!
        // throws if the content view is missing.
        val snackbar = Snackbar.make(
            activity.window.decorView.findViewById<android.view.View>(android.R.id.content)!!,
            scheduler.snackbarMessage,
            1000
        )
        // The tint colour is resolved from the resumed activity's theme and resources.
        snackbar.setBackgroundTint(activity.getColor(ColorResources.snackbar_background))
        snackbar.show()
    }

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
}
