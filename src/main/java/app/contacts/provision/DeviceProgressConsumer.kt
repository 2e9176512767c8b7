/*
 * Subscribe hook for Rx streams: once a subscription starts, it shows the activity's progress
 * indicator and ignores the disposable it receives.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DeviceProgressConsumer(private val activity: DefaultDeviceActivity) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.setProgressVisible(true, null)
    }
}
