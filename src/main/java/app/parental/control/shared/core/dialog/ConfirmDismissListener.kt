package app.parental.control.shared.core.dialog

import android.content.DialogInterface
import android.os.Handler

/**
 * Once the confirmation closes, by its timer or by the user, the pending timed close is dropped
 * and the reward screen is done.
 */
class ConfirmDismissListener(
        private val confirmDialog: ProfileRewardTimeLimitConfirmDialog,
        private val handler: Handler,
        private val dismissRunnable: Runnable
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        handler.removeCallbacks(dismissRunnable)
        confirmDialog.activity.finish()
    }
}
