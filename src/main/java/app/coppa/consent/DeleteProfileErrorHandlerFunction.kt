/*
 * Logs a throwable as a warning and passes a value derived from it to the activity's
 * findByRequest, the same as DeleteProfileErrorFunction.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity

class DeleteProfileErrorHandlerFunction(private val activity: DeleteProfileCoppaConsentActivity) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        p1.let {
            timber.log.Timber.w(it)
            activity.findByRequest(b.l.e.x.h.k0(it))

        }
    }
}
