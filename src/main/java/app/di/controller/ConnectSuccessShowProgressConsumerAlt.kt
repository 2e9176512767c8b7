/*
 * Shows the connect-success activity's progress indicator; ConnectSuccessSubscribeConsumer passes
 * it to doOnSubscribe, so it fires when the consent request starts.
 */
package app.di.controller

import com.valsaro.familycontrols.activity.homebase.OverrideHomeBaseConnectSuccessActivity

class ConnectSuccessShowProgressConsumerAlt<T>(val activity: OverrideHomeBaseConnectSuccessActivity) : io.reactivex.functions.Consumer<T> {

    override fun accept(it: T) {
        activity.setProgressVisible(true, null)
    }
}
