/*
 * Shows the device list's progress indicator when a subscription starts. DeviceListClickListener
 * uses it through doOnSubscribe.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgressConsumer(private val activity: HomeBaseDeviceListActivity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.setProgressVisible(true, null)
    }
}
