/*
 * Finishes the host activity when the dialog is cancelled, but only if shouldFinishActivity is
 * true.
 */
package app.permission.prompts

import android.app.Activity
import android.content.DialogInterface
import app.ui.binding.ButtonPanelBinding

/**
 * Optionally finishes the activity when the dialog is cancelled.
 */
class CancelFinishListener(panelBinding: ButtonPanelBinding, val activity: Activity, val shouldFinishActivity: Boolean) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // When the flag is false, cancelling closes only the dialog and the activity stays open.
        if (shouldFinishActivity) {
            activity.finish()
        }
    }
}
