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
        d1.m(StringResources.accessibility_setup_dialog_title, null)
        d1.f(null, activity.getString(
            StringResources.accessibility_setup_dialog_description,
            activity.appName
        ), null)
        d1.j(StringResources.yes, null, AccessibilitySetupYesAction(this))
        d1.h(StringResources.no, null, DismissDialogAction)
        return d1
    }
}
