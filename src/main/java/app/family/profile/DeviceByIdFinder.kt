/*
 * Picks, from a device list passed through an RxJava map step, the first device whose id matches.
 * Smartphones match on their data's deviceId and profile devices match on their udid. When nothing
 * matches, it throws a RepositoryException with UNKNOWN_ERROR.
 */
package app.family.profile

import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.functions.Function

/**
 * First device that matches [deviceId].
 */
class DeviceByIdFinder(private val deviceId: String) : Function<MutableList<Device>, Device> {
    override fun apply(devices: MutableList<Device>): Device {
        return devices.firstOrNull {
            val data = it.data
            (data is SmartPhoneData && data.deviceId == deviceId) || (data is ProfileDeviceData && it.udid == deviceId)
        } ?: throw RepositoryException(ErrorType.UNKNOWN_ERROR)
    }
}
