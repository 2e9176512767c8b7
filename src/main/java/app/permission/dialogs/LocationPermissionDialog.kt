/*
 * Sets up the background location permission dialog. Its message is formatted with the app name as
 * the argument, and the negative button moves on through routeAfterPermission.
 */
package app.permission.dialogs

import androidx.annotation.StringRes
import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.permission.LocationPermissionActivity

internal class LocationPermissionDialog(
    private val activity: LocationPermissionActivity,
    @StringRes private val messageId: Int
) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.run {
            message(text = activity.getString(messageId, activity.getString(StringResources.app_name)))
            // No click handler is attached to the positive button here.
            positiveButton(StringResources.location_permission_access_background_required_positive_button)
            negativeButton(StringResources.location_permission_access_background_required_negative_button) {
                activity.routeAfterPermission()
            }
        }
        return dialog
    }
}
