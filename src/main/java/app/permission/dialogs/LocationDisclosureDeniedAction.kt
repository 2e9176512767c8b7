/*
 * Runs when the user picks later on the location disclosure: logs LocationPermissionEnableLaterBtn
 * with the prompt properties if a delegate exists, then routes on without requesting permissions.
 */
package app.permission.dialogs

import app.analytics.userprops.FirebaseEventLogger
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity

class LocationDisclosureDeniedAction(
    private val activity: LocationPermissionActivity
) : Function0<Unit> {

    override fun invoke() {
        val analytics = activity.analytics
        val properties = activity.createPromptFragment()
        analytics.ensureInitialized()
        val tracker = analytics.delegate
        if (tracker != null) {
            (tracker as FirebaseEventLogger).logEvent("LocationPermissionEnableLaterBtn", properties)
        }
        activity.routeAfterPermission()
    }
}
