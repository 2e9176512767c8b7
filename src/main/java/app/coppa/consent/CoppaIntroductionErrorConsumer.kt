/*
 * Error callback for the introduction screen's linked-account check: hides the progress dialog,
 * logs the failure and passes a value derived from the throwable to findByRequest.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import io.reactivex.functions.Consumer

class CoppaIntroductionErrorConsumer<T>(private val activity: CoppaIntroductionActivity) : Consumer<T> {
    override fun accept(t: T?) {
        (t as Throwable).let {
            activity.showProgressDialog(false, null)
            timber.log.Timber.e("Error getting data from Account $it")
            activity.findByRequest(b.l.e.x.h.k0(it))
        }
    }
}
