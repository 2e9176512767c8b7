package app.parental.control.shared.core.dialog

import android.app.Dialog

/**
 * Closes the dialog when it runs, if it is still showing.
 */
class DismissDialogRunnable(private val dialog: Dialog) : Runnable {

    override fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
