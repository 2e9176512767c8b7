/*
 * Maps each device, in order, to a filter item with its udid, name and profile and true as the
 * third argument. An empty list gives an empty list.
 */
package app.family.history.ui

import app.ui.lists.HistoryDeviceFilterAdapter.HistoryFilterDeviceItem as DeviceFilterItem
import com.dallenia.safepath.family.core.data.model.Device

object DeviceItemMapper : io.reactivex.functions.Function<List<Device>, List<DeviceFilterItem>> {

    override fun apply(devices: List<Device>): List<DeviceFilterItem> = devices.fold(ArrayList<DeviceFilterItem>(), { deviceItems, device ->
        deviceItems.add(DeviceFilterItem(device.udid, device.name, true, device.profile))
        deviceItems
    }).toList()
}
