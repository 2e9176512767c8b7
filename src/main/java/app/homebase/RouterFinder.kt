/*
 * Picks the Home Base router from a device list as a Maybe. The router is the first device, in
 * list order, that is both a Router and CONFIRMED.
 */
package app.homebase

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import com.dallenia.safepath.family.core.data.model.DeviceType
import io.reactivex.Maybe
import io.reactivex.functions.Function

object RouterFinder : Function<List<Device>, Maybe<Device>> {
    override fun apply(devices: List<Device>): Maybe<Device> {
        val router = devices.find { it.type == DeviceType.Router && it.status == DeviceStatus.CONFIRMED }
        // No match, including an empty list, gives an empty Maybe that completes without emitting.
        return if (router != null) Maybe.just(router) else Maybe.empty()
    }

}
