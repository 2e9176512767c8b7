package app.homebase

object DismissDialogAction : (b.a.a.d) -> Unit {

    override fun invoke(dialog: b.a.a.d) {
        // Closes whichever dialog is passed in, so it can serve as a button callback.
        dialog.dismiss()
    }
}
