/*
 * Works on an untyped list and returns a Boolean boxed as Any?, stopping at the first match.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import com.dallenia.safepath.family.core.data.model.DeviceType

/** True when any of the devices is a confirmed router. */
object HasConfirmedRouterPredicate : io.reactivex.functions.Function<List<*>, Any?> {

    override fun apply(devices: List<*>): Any? {
        // An empty list returns false before the loop; the loop alone would also give false.
        if (devices.isEmpty()) {
            return false
        }
        for (item in devices) {
            // Every element is cast to Device, so an item of any other type throws
            // ClassCastException.
            val device = item as Device
            if (device.type == DeviceType.Router && device.status == DeviceStatus.CONFIRMED) {
                return true
            }
        }
        return false
    }
}
