package app.account.settings

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import u2.d.c0.c
import io.reactivex.functions.Consumer

class AccountLoadingShower<T: c>(val activity: TmobileAccountSettingsActivity) : Consumer<T> {

    /**
     * The argument is ignored; every call shows the progress indicator.
     */
    override fun accept(disposable: T) {
        activity.setProgressVisible(true, null)
    }
}
