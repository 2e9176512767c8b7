package app.contacts.provision

import b.a.a.d

/**
 * Run by the yes button of PauseInternetDialog; the dialog argument is unused.
 */
class PauseInternetConfirmAction(private val outer: PauseInternetDialog) :
    (d) -> Unit {
    override fun invoke(dialog: d) {
        outer.activity.pauseInternet(false)
    }
}
