package app.splash

import com.valsaro.familycontrols.TmobileSplashActivity
import u2.d.e0.f

class AccountUpdateErrorHandler<T : Throwable>(val activity: TmobileSplashActivity) : f<T> {

    /**
     * An update failure still moves on to the primary account holder flow.
     */
    override fun accept(throwable: T) {
        timber.log.Timber.e("Failed to update account: $throwable")
        TmobileSplashActivity.navigateToPrimaryAccountHolder(activity)
    }

}
