/*
 * Keeps confirmed devices whose type has location, parental control or phone enabled, then sorts
 * them by name. Each check blocks on its Single, and the checks stop at the first true one.
 */
package app.family.history.ui

import app.helpers.Helpers
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceStatus

class PricedDeviceFilter(val viewModel: FamilyHistoryProvider) : io.reactivex.functions.Function<List<Device>, List<Device>> {

    override fun apply(devices: List<Device>): List<Device> = devices.filterTo(ArrayList<Device>()) { device ->
        device.status == DeviceStatus.CONFIRMED
                && ((viewModel.pricePlanService.isLocationEnabled(device.type).blockingGet() as Boolean)
                || (viewModel.pricePlanService.isParentalControlEnabled(device.type).blockingGet() as Boolean)
                || (viewModel.pricePlanService.isPhoneEnabled(device.type).blockingGet() as Boolean))
    }.sortedWith(DeviceNameComparator())
}
