package app.di.controller

import com.valsaro.familycontrols.activity.homebase.OverrideHomeBaseConnectSuccessActivity

class ConnectFlowHideProgressAction(val activity: OverrideHomeBaseConnectSuccessActivity) : u2.d.e0.a {

    /**
     * Takes no input, and each run hides the progress indicator.
     */
    override fun run() = activity.setProgressVisible(false, null)
}
