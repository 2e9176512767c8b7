/*
 * Shared button handler that only dismisses the dialog it is given.
 */
package app.permission.dialogs

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : ((MaterialDialog) -> Unit) {

    override fun invoke(d1: MaterialDialog) {
        d1.dismiss()
    }

}
