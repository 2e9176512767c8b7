/*
 * Builds the accessibility setup prompt: a title, a description naming the app, yes continues the
 * setup and no only dismisses.
 */
package app.permission.dialogs

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.permission.AccessibilitySetupActivity

class AccessibilitySetupDialogBuilder(
    val activity: AccessibilitySetupActivity
) : ((MaterialDialog) -> MaterialDialog) {

    override fun invoke(d1: MaterialDialog): MaterialDialog {
        d1.title(StringResources.accessibility_setup_dialog_title, null)
        d1.message(null, activity.getString(
            StringResources.accessibility_setup_dialog_description,
            activity.appName
        ), null)
        // The action keeps this builder to reach the activity's proceedToNext.
        d1.positiveButton(StringResources.yes, null, AccessibilitySetupYesAction(this))
        d1.negativeButton(StringResources.no, null, DismissDialogAction)
        return d1
    }
}
