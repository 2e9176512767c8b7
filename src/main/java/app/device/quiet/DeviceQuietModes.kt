/*
 * Wraps a device repository to look up devices by udid, read a device's quiet-mode map and send
 * JSON patches. Each method fetches the device again through findDeviceByUdid instead of keeping
 * it, so results reflect the repository at call time. patchDevice builds a patch from the given
 * device against the stored one and returns only completion or error.
 */
package app.device.quiet

import app.family.devices.DeviceRepository
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.QuietMode
import com.dallenia.safepath.family.core.data.model.SingleDeviceData
import com.dallenia.safepath.family.core.data.model.WearableSubDevice
import io.reactivex.Completable

class DeviceQuietModes(
    val deviceService: DeviceRepository
) {
    fun getDevice(udid: String?): Device = deviceService.findDeviceByUdid(udid)

    fun getQuietModes(udid: String?): Map<String, QuietMode>? {
        val device = deviceService.findDeviceByUdid(udid)
        // Null is returned only when no device matches the udid; otherwise the result is either
        // the stored map or the empty map that was just assigned.
        return if (device == null) null
        else
            device.getData(SingleDeviceData::class.java).quietModes ?: run {
                // A device without quiet modes gets an empty map set on its wearable sub-device
                val quietModesMap: MutableMap<String, QuietMode> = HashMap()
                (device.getData(SingleDeviceData::class.java).device as WearableSubDevice).quietModes =
                    quietModesMap

                quietModesMap
            }
    }

    fun patchDevice(udid: String?, updatedDevice: Device): Completable {
        // The stored device is read before the patch request is sent, so the patch is built
        // against the state before this update.
        val oldDevice = deviceService.findDeviceByUdid(udid)
        val jsonPatch = DeviceUtils.buildJsonPatch(updatedDevice, oldDevice, false)
        val patchOperation = deviceService.patchDevice(udid, jsonPatch)
        // ignoreElement drops the response value and keeps only the completion or error signal.
        return patchOperation.ignoreElement()
    }
}
