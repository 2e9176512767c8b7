/*
 * Copies the devices whose profile equals profileId into a new list, in input order; devices with
 * a null profile are always dropped.
 */
package app.family.devices

import com.dallenia.safepath.family.core.data.model.Device
import io.reactivex.functions.Function

class ProfileDeviceFilter(val profileId: Long) :
    Function<List<Device>, List<Device>> {

    override fun apply(devices: List<Device>): List<Device> {
        val result = mutableListOf<Device>()
        return devices.filterTo(result) { device ->
            device.profile?.run {
                this == profileId
            } ?: false
        }
    }
}
