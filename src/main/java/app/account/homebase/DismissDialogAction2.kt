/*
 * Dismiss-only click handler, used as the No button of the reboot dialog.
 */
package app.account.homebase

import com.afollestad.materialdialogs.MaterialDialog


object DismissDialogAction2 : Function1<MaterialDialog, Unit> {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }

}
