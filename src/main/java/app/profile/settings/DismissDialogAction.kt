package app.profile.settings

import com.afollestad.materialdialogs.MaterialDialog

/**
 * A simple action to just dismiss the dialog.
 */
object DismissDialogAction : (MaterialDialog) -> Unit {
    /**
     * Takes no other action, so the dialog closes and nothing changes.
     */
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
