/*
 * Logs, on success, that a one-off location request was sent for the device.
 */
package activitybase

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Action

internal class SingleLocationRequestAction(private val device: Device) : Action {
    override fun run() {
        timber.log.Timber.i("single location requested for: ${device.udid}")
    }
}
