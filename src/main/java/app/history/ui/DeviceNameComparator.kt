/*
 * Orders devices by name, ignoring case, then by udid. Devices with the same name still sort apart
 * unless their udids match too.
 */
package app.history.ui

import com.dallenia.safepath.family.core.data.model.Device

object DeviceNameComparator : Comparator<Device> {

    override fun compare(dev1: Device, dev2: Device): Int {
        var result = dev1.name.compareTo(dev2.name, ignoreCase = true)
        if (result == 0) {
            result = dev1.udid.compareTo(dev2.udid)
        }
        return result
    }

}
