package app.permission.dialogs

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.permission.AccessibilitySetupActivity

class AccessibilitySetupDialogBuilder(
    val activity: AccessibilitySetupActivity
) : ((b.a.a.d) -> b.a.a.d) {

    /**
     * The description takes activity.appName as its format argument. Yes moves on, and no only
     * closes the dialog.
     */
    override fun invoke(d1: b.a.a.d): b.a.a.d {
        d1.n(StringResources.accessibility_setup_dialog_title)
        d1.g(null, activity.getString(
            StringResources.accessibility_setup_dialog_description,
            activity.appName
        ))
        d1.i(StringResources.yes, null, AccessibilitySetupYesAction(this))
        d1.k(StringResources.no, null, DismissDialogAction)
        return d1
    }
}
