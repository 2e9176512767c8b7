/*
 * Yes-button handler that continues routing by calling observeProfileAndRoute on the builder's
 * activity.
 */
package app.permission.dialogs

import com.afollestad.materialdialogs.MaterialDialog

class ActivityRecognitionSetLaterYesAction(
    private val parent: ActivityRecognitionSetLaterDialogBuilder
) : ((MaterialDialog) -> Unit) {

    override fun invoke(it: MaterialDialog) {
        parent.activity.observeProfileAndRoute()
    }
}
