/*
 * Logs a failed account update and still moves the splash activity on through
 * navigateToPrimaryAccountHolder.
 */
package app.splash

import com.valsaro.familycontrols.TmobileSplashActivity
import io.reactivex.functions.Consumer

class AccountUpdateErrorHandler<T : Throwable>(val activity: TmobileSplashActivity) : Consumer<T> {

    override fun accept(throwable: T) {
        timber.log.Timber.e("Failed to update account: $throwable")
        TmobileSplashActivity.navigateToPrimaryAccountHolder(activity)
    }

}
