/*
 * Error consumer that shows LOCATION_LOST in the activity's status view, then logs the throwable
 * as a Timber warning.
 */
package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity
import com.dallenia.safepath.family.core.data.model.DeviceLocationStatus

class LocationLostConsumer(private val activity: DeviceLocationActivity) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        activity.updateStatusView(DeviceLocationStatus.LOCATION_LOST)
        timber.log.Timber.w(e)
    }
}
