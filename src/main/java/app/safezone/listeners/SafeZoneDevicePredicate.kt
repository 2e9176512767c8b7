/*
 * Decides whether a device counts as inside a given safe zone. The device must be eligible, of an
 * allowed type, have a location, not be NotResponding, and be near the zone's location; Android
 * smartphones must also have location services enabled. Non-Android smartphones and other devices
 * skip that last check. isInSafeZone is an import alias for LocationUtils.isNearSafeZone.
 */
package app.safezone.listeners

import app.location.LocationUtils.isNearSafeZone as isInSafeZone
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DevicePlatform
import com.dallenia.safepath.family.core.data.model.DeviceStateType
import com.dallenia.safepath.family.core.data.model.LocationData
import com.dallenia.safepath.family.core.data.model.SafeZone
import com.dallenia.safepath.family.core.data.model.SmartPhoneData

import java.util.function.Predicate

class SafeZoneDevicePredicate(val activity: SafeZonesActivity, val safeZone: SafeZone) : Predicate<Device> {

    override fun test(device: Device): Boolean {
        val context = activity.safeZoneStore
        // A device whose data is not LocationData throws here.
        val locationData = device.data as LocationData
        // The as? cast yields null for data that is not SmartPhoneData, which sends the device to
        // the else branch.
        val smartPhoneData = device.data as? SmartPhoneData
        if (smartPhoneData != null && smartPhoneData.platform == DevicePlatform.Android) {
            // isDeviceTypeAllowed can block on the price plan the first time a type is seen.
            if (context.deviceHelper.isEligible(device) && context.isDeviceTypeAllowed(device.type) && locationData.location != null) {
                val state = device.deviceState
                return state.state != DeviceStateType.NotResponding &&
                        smartPhoneData.isLocationServicesEnabled && safeZone.location != null &&
                        isInSafeZone(locationData.location, safeZone)
            }
        } else {
            if (context.deviceHelper.isEligible(device) && context.isDeviceTypeAllowed(device.type) && locationData.location != null) {
                val state = device.deviceState
                return state.state != DeviceStateType.NotResponding && safeZone.location != null &&
                        isInSafeZone(locationData.location, safeZone)
            }
        }
        // Reached when eligibility, type or device location checks fail in either branch.
        return false
    }

}
