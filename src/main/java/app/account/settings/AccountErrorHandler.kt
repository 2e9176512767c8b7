package app.account.settings

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import u2.d.e0.f

class AccountErrorHandler<T: Throwable>(val activity: TmobileAccountSettingsActivity): f<T> {

    /**
     * The throwable is passed through k0 before findByRequest; nothing else happens here.
     */
    override fun accept(throwable: T) {
        activity.findByRequest(b.l.e.x.h.k0(throwable))
    }
}
