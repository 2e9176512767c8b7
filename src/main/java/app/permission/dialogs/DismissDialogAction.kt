package app.permission.dialogs

/**
 * Stateless singleton, so any dialog can reuse it for a button.
 */
object DismissDialogAction : ((b.a.a.d) -> Unit) {

    override fun invoke(d1: b.a.a.d) {
        d1.dismiss()
    }

}
