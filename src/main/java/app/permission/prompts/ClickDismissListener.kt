package app.permission.prompts

import android.app.Activity
import android.view.View
import app.ui.binding.ButtonPanelBinding
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Dismisses the dialog, sets the activity result and optionally finishes the activity.
 */
class ClickDismissListener(val dialog: MaterialDialog, panelBinding: ButtonPanelBinding, val activity: Activity, val shouldFinishActivity: Boolean) : View.OnClickListener {

    /**
     * Sets result 18 even when the activity is left running.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
        activity.setResult(18)
        if (shouldFinishActivity) {
            activity.finish()
        }
    }
}
