package app.phone.change

import u2.d.e0.a

class SuccessAction(val fragment: ChangePhoneNumberFragment2) : a {

    /**
     * When the fragment is detached, activity is null and nothing is finished.
     */
    override fun run() {
        fragment.analytics.logEvent("EditProfileSuccess")
        fragment.setProgressVisible(false)
        val activity1 = fragment.activity
        if (activity1 != null) {
            activity1.finish()
        }
    }
}
