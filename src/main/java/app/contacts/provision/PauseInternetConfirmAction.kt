/*
 * Button callback that calls pauseInternet(false) on the owning dialog's activity.
 */
package app.contacts.provision

import com.afollestad.materialdialogs.MaterialDialog


class PauseInternetConfirmAction(private val outer: PauseInternetDialog) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        outer.activity.pauseInternet(false)
    }
}
