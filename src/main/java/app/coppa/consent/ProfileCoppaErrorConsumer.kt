/*
 * Consumer form of the consent screen's error handling: hides the progress dialog, logs the
 * throwable as a warning and passes a derived value to findByRequest.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity
import io.reactivex.functions.Consumer

class ProfileCoppaErrorConsumer<T>(private val activity: ProfileCoppaConsentActivity) : Consumer<T> {
    override fun accept(t: T?) {
        (t as Throwable).let {
            activity.showProgressDialog(false, null)
            timber.log.Timber.w(it)
            activity.findByRequest(b.l.e.x.h.k0(it))
        }
    }
}
