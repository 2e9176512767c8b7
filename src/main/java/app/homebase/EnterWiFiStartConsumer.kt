/*
 * Shows the Wi-Fi password screen's progress indicator when a stream is subscribed, ignoring the
 * value.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordActivity
import io.reactivex.functions.Consumer

class EnterWiFiStartConsumer<T>(val activity: HomeBaseEnterWiFiPasswordActivity) :
    Consumer<T> {
    override fun accept(t: T) = activity.setProgressVisible(true, null)
}
