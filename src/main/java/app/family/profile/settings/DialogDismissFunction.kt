package app.family.profile.settings

import b.a.a.d

object DialogDismissFunction : (d) -> Unit {
    /**
     * A stateless singleton that only dismisses the dialog it receives.
     */
    override fun invoke(dialog: d) {
        dialog.dismiss()
    }
}
