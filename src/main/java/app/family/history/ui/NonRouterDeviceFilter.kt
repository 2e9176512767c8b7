/*
 * Returns a new list of the devices whose type is not Router, in their original order.
 */
package app.family.history.ui

import app.helpers.Helpers
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType

object NonRouterDeviceFilter : io.reactivex.functions.Function<List<Device>, List<Device>> {

    override fun apply(list: List<Device>): List<Device> = list.filterTo(ArrayList<Device>()) {
        it.type != DeviceType.Router
    }
}
