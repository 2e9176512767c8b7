package app.account.settings

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import u2.d.c0.c
import u2.d.e0.f

class AccountLoadingShower<T: c>(val activity: TmobileAccountSettingsActivity) : f<T> {

    /**
     * The argument is ignored; every call shows the progress indicator.
     */
    override fun accept(disposable: T) {
        activity.setProgressVisible(true, null)
    }
}
