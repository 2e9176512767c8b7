/*
 * Receives a Disposable, as an Rx subscribe hook would, and turns on the activity's progress
 * indicator. The disposable itself is ignored.
 */
package app.account.settings

import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AccountLoadingShower<T: Disposable>(val activity: TmobileAccountSettingsActivity) : Consumer<T> {

    override fun accept(disposable: T) {
        activity.setProgressVisible(true, null)
    }
}
