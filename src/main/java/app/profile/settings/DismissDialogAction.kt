package app.profile.settings

/**
 * A simple action to just dismiss the dialog.
 */
object DismissDialogAction : (b.a.a.d) -> Unit {
    /**
     * Takes no other action, so the dialog closes and nothing changes.
     */
    override fun invoke(dialog: b.a.a.d) {
        dialog.dismiss()
    }
}
