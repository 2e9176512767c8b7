/*
 * Runs when the wait for a device location times out. If the activity has a stored timeout
 * callback, it removes it from the handler and clears it. It then shows the lost status in every
 * case.
 */
package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity
import com.dallenia.safepath.family.core.data.model.DeviceLocationStatus

/**
 * Cancels the pending timeout and marks the location as lost.
 */
class DeviceLocationTimeout(private val activity: DeviceLocationActivity) : Runnable {
    override fun run() {
        activity.timeoutRunnable?.let {
            activity.handler.removeCallbacks(it)
            activity.timeoutRunnable = null
        }

        activity.updateStatusView(DeviceLocationStatus.LOCATION_LOST)
    }
}
