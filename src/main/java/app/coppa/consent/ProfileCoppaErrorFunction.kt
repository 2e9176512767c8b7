/*
 * Error handler for the consent grant: logs the throwable as a warning and reports a value derived
 * from it through findByRequest.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity

class ProfileCoppaErrorFunction(private val activity: ProfileCoppaConsentActivity) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        p1.let {
            timber.log.Timber.w(it)
            activity.findByRequest(b.l.e.x.h.k0(it))

        }
    }
}
