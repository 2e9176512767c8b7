/*
 * Rx error consumer that passes each throwable through k0 and hands the result to the activity's
 * findByRequest.
 */
package app.account.settings

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import io.reactivex.functions.Consumer

class AccountErrorHandler<T: Throwable>(val activity: TmobileAccountSettingsActivity): Consumer<T> {

    override fun accept(throwable: T) {
        activity.findByRequest(b.l.e.x.h.k0(throwable))
    }
}
