/*
 * Error consumer for Rx streams on a device screen: it logs the throwable with Timber, then passes
 * h.k0 of it to the activity's findByRequest.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity
import timber.log.Timber
import b.l.e.x.h
import io.reactivex.functions.Consumer

class DeviceErrorConsumer(private val activity: DefaultDeviceActivity) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
        activity.apply {
            findByRequest(h.k0(error))
        }

    }
}
