package app.permission.prompts

/**
 * Runnable that dismisses the dialog if it is still showing.
 */
class DismissIfShowingRunnable(val dialog: b.a.a.d) : Runnable {
    override fun run() {
        // Guard so a delayed run does nothing after the dialog has already gone.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
