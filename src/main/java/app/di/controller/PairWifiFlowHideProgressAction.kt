/*
 * Hides the pair-wifi-success activity's progress indicator when run, passing null as the second
 * argument.
 */
package app.di.controller

import com.valsaro.familycontrols.activity.homebase.OverrideHomeBasePairWifiSuccessActivity

class PairWifiFlowHideProgressAction(val activity: OverrideHomeBasePairWifiSuccessActivity) : io.reactivex.functions.Action {

    override fun run() = activity.setProgressVisible(false, null)
}
