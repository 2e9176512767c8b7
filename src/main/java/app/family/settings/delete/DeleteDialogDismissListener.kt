/*
 * Hides the owning activity's progress indicator once the delete dialog is dismissed by any means.
 */
package app.family.settings.delete

import android.content.DialogInterface
import activitybase.BaseActivity

class DeleteDialogDismissListener(
    private val owner: BaseActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        owner.setProgressVisible(false, null)
    }
}
