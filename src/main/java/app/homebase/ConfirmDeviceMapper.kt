/*
 * Marks a device as confirmed on the server, working from a pair of copies of that device.
 */
package app.homebase

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus
import io.reactivex.Completable
import io.reactivex.functions.Function

class ConfirmDeviceMapper(private val service: HomeBaseProvisioner,
                          private val id: String) : Function<Pair<Device, Device>, Completable> {
    override fun apply(devices: Pair<Device, Device>): Completable {
        return service.deviceService.run {
            // The first copy is set to CONFIRMED before the patch is built from it and the
            // untouched second copy, so the patch for id carries the status change. The server
            // reply is discarded.
            patchDevice(id, DeviceUtils.createJsonPatch(devices.first.also {
                it.status = DeviceStatus.CONFIRMED
            }, devices.second))
        }.ignoreElement()
    }
}
