package app.contacts.provision

import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity
import u2.d.c0.c
import io.reactivex.functions.Consumer

/**
 * Runs on subscription and only shows progress; hiding it is left to others.
 */
class DeviceProgressConsumer(private val activity: DefaultDeviceActivity) :
    Consumer<c> {
    override fun accept(disposable: c) {
        activity.setProgressVisible(true, null)
    }
}
