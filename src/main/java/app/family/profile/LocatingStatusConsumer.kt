/*
 * Consumer that ignores the Disposable it receives and switches the activity's status view to
 * LOCATING.
 */
package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity
import com.dallenia.safepath.family.core.data.model.DeviceLocationStatus
import io.reactivex.disposables.Disposable

class LocatingStatusConsumer(private val activity: DeviceLocationActivity) : io.reactivex.functions.Consumer<Disposable> {
    override fun accept(ignore: Disposable?) {
        activity.updateStatusView(DeviceLocationStatus.LOCATING)
    }
}
