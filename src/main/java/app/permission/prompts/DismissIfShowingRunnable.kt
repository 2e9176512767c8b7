package app.permission.prompts

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Runnable that dismisses the dialog if it is still showing.
 */
class DismissIfShowingRunnable(val dialog: MaterialDialog) : Runnable {
    override fun run() {
        // Guard so a delayed run does nothing after the dialog has already gone.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
