/*
 * Yes-button handler that moves the accessibility setup to its next step through the builder's
 * activity.
 */
package app.permission.dialogs

import com.afollestad.materialdialogs.MaterialDialog

class AccessibilitySetupYesAction(
    private val parent: AccessibilitySetupDialogBuilder
) : ((MaterialDialog) -> Unit) {

    override fun invoke(it: MaterialDialog) {
        parent.activity.proceedToNext()
    }
}
