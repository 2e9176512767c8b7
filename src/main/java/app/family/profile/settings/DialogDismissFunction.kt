/*
 * Dismisses whatever MaterialDialog it is invoked with.
 */
package app.family.profile.settings

import com.afollestad.materialdialogs.MaterialDialog


object DialogDismissFunction : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
