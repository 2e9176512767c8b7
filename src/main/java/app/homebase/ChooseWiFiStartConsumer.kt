/*
 * Reacts to a subscription by showing the Wi-Fi chooser screen's progress indicator, whatever
 * value arrives.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseChooseWiFiActivity
import io.reactivex.functions.Consumer

class ChooseWiFiStartConsumer<T>(val activity: HomeBaseChooseWiFiActivity) :
    Consumer<T> {
    override fun accept(t: T) = activity.setProgressVisible(true, null)
}
