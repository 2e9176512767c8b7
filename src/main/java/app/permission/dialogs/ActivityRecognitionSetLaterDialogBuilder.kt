package app.permission.dialogs

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity

class ActivityRecognitionSetLaterDialogBuilder(
    val activity: ActivityRecognitionPermissionActivity
) : ((b.a.a.d) -> b.a.a.d) {

    /**
     * The description takes the app_name string as its format argument.
     */
    override fun invoke(d1: b.a.a.d): b.a.a.d {
        d1.m(StringResources.activity_recognition_permission_set_later_dialog_title, null)
        d1.f(
            null,
            activity.getString(
                StringResources.activity_recognition_permission_set_later_dialog_description,
                activity.getString(StringResources.app_name)
            ),
            null
        )
        // No has no action attached, so only yes moves the flow on.
        d1.h(StringResources.no, null, null)
        d1.j(StringResources.yes, null, ActivityRecognitionSetLaterYesAction(this))
        return d1
    }
}
