/*
 * An Rx Function that removes the current device from a list of devices.
 */
package app.location.tracking

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function

class ExcludeCurrentDeviceMapper(
        val dependencies: DevicesFilterDependencies
) : Function<List<Device>, List<Device>> {
    override fun apply(devices: List<Device>): List<Device> {
        val device = dependencies.deviceService.get()
        val udid = device.udid
        // Devices are matched by udid, so every entry sharing the current udid is dropped; an
        // empty input gives an empty list.
        return devices.filter { it.udid != udid }.toMutableList()
    }

}
