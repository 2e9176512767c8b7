package app.splash

import com.valsaro.familycontrols.TmobileSplashActivity
import u2.d.e0.f

class SplashErrorHandler<T: Throwable>(val activity: TmobileSplashActivity): f<T> {

    /**
     * Shows the error dialog only; no navigation happens here.
     */
    override fun accept(throwable: T) {
        TmobileSplashActivity.showErrorDialog(activity, throwable)
    }
}
