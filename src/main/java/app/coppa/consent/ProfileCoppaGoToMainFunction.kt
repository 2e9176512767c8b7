/*
 * Success step of the consent grant: opens the main screen, then finishes the consent activity so
 * it leaves the back stack.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity

class ProfileCoppaGoToMainFunction(private val activity: ProfileCoppaConsentActivity) : () -> Unit {
    override fun invoke() {
        activity.openMainActivity()
        activity.finish()

    }
}
