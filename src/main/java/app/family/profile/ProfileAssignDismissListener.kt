package app.family.profile

import android.content.DialogInterface
import android.app.Activity

/**
 Finishes the activity when the dialog is dismissed.
 */
class ProfileAssignDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {

    /**
     * The owner activity finishes however the dialog was closed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
