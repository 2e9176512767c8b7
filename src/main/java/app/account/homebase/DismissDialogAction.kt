/*
 * Button click handler whose only effect is closing the dialog it belongs to.
 */
package app.account.homebase

import com.afollestad.materialdialogs.MaterialDialog


object DismissDialogAction : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }

}
