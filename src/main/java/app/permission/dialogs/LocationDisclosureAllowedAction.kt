/*
 * Runs when the user allows location on the disclosure: logs an analytics event, then requests
 * location permissions and hands the result to LocationPermissionResultHandler.
 */
package app.permission.dialogs

import app.analytics.userprops.FirebaseEventLogger
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity

class LocationDisclosureAllowedAction(
    private val activity: LocationPermissionActivity
) : Function0<Unit> {

    override fun invoke() {
        val analytics = activity.analytics
        val properties = activity.createPromptFragment()
        analytics.ensureInitialized()
        val tracker = analytics.delegate
        // No delegate means no event; a set delegate must be a FirebaseEventLogger or the cast
        // throws.
        if (tracker != null) {
            (tracker as FirebaseEventLogger).logEvent("LocationPermissionEnableBtn", properties)
        }
        // Errors go to ON_ERROR_MISSING, RxJava's default for unhandled errors.
        activity.disposables.add(
            activity.runtimePermissionsManager.requestLocationPermissions(
                (activity.trackerProvider.get())
            ).subscribe(
                LocationPermissionResultHandler(activity),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
            )
        )
    }
}
