package activitybase

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Returns the same MaterialDialog instance it receives, after configuring it with the given message.
 */
internal class DialogBuilderFunction(val activity: ProfileBaseActivity, private val message: String) : x2.o.b.l<MaterialDialog, MaterialDialog> {
    override fun d(p1: Any?): Any? {
        val dialog = p1 as MaterialDialog
        dialog.title(StringResources.app_name, null)
        dialog.message(null, message, null)
        dialog.positiveButton(StringResources.ok, null, DialogOkFunction(this))
        dialog.cancelable(false)

        return dialog
    }
}
