/*
 * View model that holds the repositories and helpers the safe zone screen uses, plus a
 * per-device-type cache of whether the price plan allows managing that type.
 */
package app.safezone.listeners

import com.dallenia.safepath.family.core.data.model.DeviceType
import androidx.lifecycle.ViewModel

class DeviceSafeZoneViewModel(val accountService: app.family.devices.AccountRepository,
                              val deviceService: app.family.devices.DeviceRepository,
                              val profileService: app.family.devices.ProfileRepository,
                              val pricePlanService: app.family.devices.DeviceAccessPolicy,
                              val safeZoneService: app.family.devices.SafeZoneRepository,
                              val deviceHelper: app.family.devicetracking.DeviceHelper,
                              val schedulerProvider: app.ui.util.DispatcherProvider) : ViewModel() {
    // Caches the price plan's answer per device type
    val allowedDeviceTypes : MutableMap<DeviceType, Boolean> = mutableMapOf()

    /**
     * The first call for a type blocks on the price plan's Single and caches the answer, and later
     * calls read the map. If the Single fails, blockingGet throws and nothing is cached, so the
     * next call asks again.
     */
    fun isDeviceTypeAllowed(deviceType: DeviceType): Boolean {
        return if (!allowedDeviceTypes.containsKey(deviceType)) pricePlanService.canManageDeviceType(deviceType).blockingGet().also { allowedDeviceTypes[deviceType] = it } else allowedDeviceTypes[deviceType]!!
    }
}
