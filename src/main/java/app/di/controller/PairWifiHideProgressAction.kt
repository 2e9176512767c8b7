/*
 * Hides the pair-wifi-success activity's progress indicator; PairWifiSubscribeConsumer runs it in
 * doFinally, so it fires after success, error or disposal.
 */
package app.di.controller

import com.valsaro.familycontrols.activity.homebase.OverrideHomeBasePairWifiSuccessActivity

class PairWifiHideProgressAction(val activity: OverrideHomeBasePairWifiSuccessActivity) : io.reactivex.functions.Action {

    override fun run() = activity.setProgressVisible(false, null)
}
