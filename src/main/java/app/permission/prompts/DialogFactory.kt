/*
 * Builds MaterialDialog instances with a 6f corner radius and attaches custom content to them.
 * createDialogForView creates the base dialog and hands it to configureDialog. configureDialog
 * lets an optional callback adjust or replace the dialog, then installs the layout or view on the
 * result.
 */
package app.permission.prompts

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

class DialogFactory {
    companion object {
        fun createDialog(context: Context): MaterialDialog {
            val dialog = MaterialDialog(context)
            dialog.cornerRadius(6.0f)
            return dialog
        }

        fun createDialogForView(context: Context, customView: View, hasLink: Boolean, configuration: ((MaterialDialog) -> MaterialDialog?)?): MaterialDialog =
                configureDialog(createDialog(context), null, customView, hasLink, configuration)

        fun configureDialog(base: MaterialDialog, layoutRes: Int?, customView: View?, hasLink: Boolean, configuration: ((MaterialDialog) -> MaterialDialog?)?): MaterialDialog {
            var result = base
            if (configuration != null) {
                val processed = configuration.invoke(base)
                // A callback that returns null keeps the original dialog. A non-null return
                // replaces it, and the custom view is then attached to the replacement.
                if (processed != null) {
                    result = processed
                }
            }
            result.customView(layoutRes, customView, hasLink, true, false, hasLink)

            return result
        }
    }
}
