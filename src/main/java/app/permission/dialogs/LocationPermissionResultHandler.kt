/*
 * Decides where the flow goes after the runtime location request, reading the fine-location entry
 * and, from API 29 on, the background entry of the result map. Every branch ends in
 * routeAfterPermission except one, which shows LocationPermissionDialog with API-specific content
 * and returns.
 */
package app.permission.dialogs

import android.os.Build
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity

class LocationPermissionResultHandler(
    private val activity: LocationPermissionActivity
) : io.reactivex.functions.Consumer<Map<String, b.u.a.a?>> {

    override fun accept(resultMap: Map<String, b.u.a.a?>) {
        val location = resultMap["android.permission.ACCESS_FINE_LOCATION"]
        // Background location is a separate permission from API 29 on
        val backgroundLocation = if (Build.VERSION.SDK_INT >= 29) {
            resultMap["android.permission.ACCESS_BACKGROUND_LOCATION"]
        } else {
            null
        }

        // No fine-location entry at all: route on without further checks.
        if (location == null) {
            activity.routeAfterPermission()
        } else if (location.b && (backgroundLocation == null || backgroundLocation.b)) {
            if (activity.driveManager.isSetup()) {
                activity.driveManager.checkSettings()
            }
            activity.routeAfterPermission()
        } else if (location.c || backgroundLocation != null && backgroundLocation.c) {
            if (!w2.a.d.c("ONCE_LOCATION_PERMISSION_DENIED_NEVER_ASK_AGAIN")) {
                // On API 30 and above, the dialog is skipped when fine location is granted, and the
                // flow routes on.
                if (Build.VERSION.SDK_INT < 30 || !location.b) {
                    val contentId: Int
                    if (Build.VERSION.SDK_INT >= 29) {
                        contentId = StringResources.location_permission_access_background_required_content_android10_and_above
                    } else {
                        contentId = StringResources.location_permission_access_background_required_content
                    }
                    activity.dialog(LocationPermissionDialog(activity, contentId))
                    return
                }
            }
            // Reached when the key check is true or the API 30 skip applies.
            activity.routeAfterPermission()
        } else {
            activity.routeAfterPermission()
        }
    }
}
