/*
 * Closes the off time details screen after an error dialog is dismissed, but only when the mapped
 * error is a conflict; any other error type leaves the screen open.
 */
package app.offtime.detail

import android.content.DialogInterface
import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity

/**
 * On a conflict error, leaves the screen once the error dialog is dismissed.
 */
class ConflictDismissListener(private val activity: OffTimeDetailsActivity, private val result: ErrorType)
    : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (result === ErrorType.CONFLICT) {
            // Editable profiles go to onboarding and the rest go to the off times list; the
            // activity finishes in both cases.
            if (activity.viewModel.isEditable(activity.profileId))
                activity.openOnboarding()
            else
                activity.openOffTimes()
            activity.finish()
        }
    }
}
