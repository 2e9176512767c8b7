/*
 * Logs an ASDK logout error, then continues through navigateToPrimaryAccountHolder, the same
 * fallback AccountUpdateErrorHandler uses.
 */
package app.splash

import com.valsaro.familycontrols.TmobileSplashActivity
import io.reactivex.functions.Consumer

class LogoutErrorHandler<T: Throwable>(val activity: TmobileSplashActivity): Consumer<T> {

    override fun accept(throwable: T) {
        timber.log.Timber.e("Error logout ASDK account: $throwable")
        TmobileSplashActivity.navigateToPrimaryAccountHolder(activity)
    }
}
