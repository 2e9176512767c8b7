/*
 * Error consumer for an Rx stream that logs the throwable, then asks the choose-Wi-Fi activity to
 * show its degraded state.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseChooseWiFiActivity

class ChooseWifiErrorConsumer(val activity: HomeBaseChooseWiFiActivity) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        activity.showDegradedState()
    }
}
