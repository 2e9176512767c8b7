/*
 * Hides the base activity's progress indicator when the dialog closes, whether the user dismissed
 * it or code did.
 */
package app.family.settings.deactivate

import android.content.DialogInterface
import activitybase.BaseActivity

class DeactivateDismissListener(
    private val owner: BaseActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        owner.setProgressVisible(false, null)
    }
}
