/*
 * Sets up the overlay permission dialog with a title and a description formatted with the app
 * name. Only the negative button, labelled with the yes string, has a handler, and it calls
 * routeByProfileType.
 */
package app.permission.dialogs

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.permission.OverlayPermissionActivity

internal class OverlayPermissionDialog(
    private val activity: OverlayPermissionActivity
) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.run {
            title(StringResources.overlay_permission_dialog_title)
            message(text = activity.getString(StringResources.overlay_permission_dialog_description, activity.getString(StringResources.app_name)))
            // The positive button, labelled with the no string, has no handler here.
            positiveButton(StringResources.no)
            negativeButton(StringResources.yes) {
                activity.routeByProfileType()
            }
        }
        return dialog
    }
}
