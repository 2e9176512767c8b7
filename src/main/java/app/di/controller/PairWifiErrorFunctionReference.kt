/*
 * Logs a failure as a Timber warning, converts it with DateFormatter.fromThrowable and passes the
 * result to the pair-wifi-success activity's findByRequest.
 */
package app.di.controller

import app.util.DateFormatter
import com.valsaro.familycontrols.activity.homebase.OverrideHomeBasePairWifiSuccessActivity

class PairWifiErrorFunctionReference(val activity: OverrideHomeBasePairWifiSuccessActivity) : (Throwable) -> Unit {

    override fun invoke(arg: Throwable) {
        timber.log.Timber.w(arg)
        activity.findByRequest(DateFormatter.fromThrowable(arg))
    }
}
