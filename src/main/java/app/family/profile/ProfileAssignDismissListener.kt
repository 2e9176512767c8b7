package app.family.profile

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.profile.ProfileAssignActivity.ProfileAssignOwner

/**
 Finishes the activity when the dialog is dismissed.
 */
class ProfileAssignDismissListener(private val owner: ProfileAssignOwner) : DialogInterface.OnDismissListener {

    /**
     * The owner activity finishes however the dialog was closed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        owner.activity.finish()
    }
}
