/*
 * Builds the dialog shown when activity recognition is not granted, explaining, with the app's
 * name, that it can be set later.
 */
package app.permission.dialogs

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity

class ActivityRecognitionSetLaterDialogBuilder(
    val activity: ActivityRecognitionPermissionActivity
) : ((MaterialDialog) -> MaterialDialog) {

    override fun invoke(d1: MaterialDialog): MaterialDialog {
        d1.title(StringResources.activity_recognition_permission_set_later_dialog_title, null)
        d1.message(
            null,
            activity.getString(
                StringResources.activity_recognition_permission_set_later_dialog_description,
                activity.getString(StringResources.app_name)
            ),
            null
        )
        // No passes a null action, so only yes calls observeProfileAndRoute.
        d1.negativeButton(StringResources.no, null, null)
        d1.positiveButton(StringResources.yes, null, ActivityRecognitionSetLaterYesAction(this))
        return d1
    }
}
