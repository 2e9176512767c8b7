/*
 * Runs when the phone change completes. It logs success, hides progress and finishes the host
 * activity.
 */
package app.phone.change

import io.reactivex.functions.Action

class SuccessAction(val fragment: ChangePhoneNumberFragment2) : Action {

    override fun run() {
        fragment.analytics.logEvent("EditProfileSuccess")
        fragment.setProgressVisible(false)
        val activity1 = fragment.activity
        // A detached fragment has no activity, so nothing is finished.
        if (activity1 != null) {
            activity1.finish()
        }
    }
}
