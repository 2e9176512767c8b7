/*
 * Forwards each splash error, along with the activity, to TmobileSplashActivity.showErrorDialog;
 * nothing is logged here.
 */
package app.splash

import com.valsaro.familycontrols.TmobileSplashActivity
import io.reactivex.functions.Consumer

class SplashErrorHandler<T: Throwable>(val activity: TmobileSplashActivity): Consumer<T> {

    override fun accept(throwable: T) {
        TmobileSplashActivity.showErrorDialog(activity, throwable)
    }
}
