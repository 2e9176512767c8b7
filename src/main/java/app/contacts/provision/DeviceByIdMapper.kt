/*
 * Selects from a device list the first device whose SmartPhoneData deviceId, or whose udid when
 * its data is ProfileDeviceData, equals the given id. An empty list or no match throws
 * RepositoryException with UNKNOWN_ERROR, which fails the Rx chain that applies it.
 */
package app.contacts.provision

import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.functions.Function

class DeviceByIdMapper(private val deviceId: String) : Function<List<Device>, Device> {
    override fun apply(t: List<Device>): Device = t.find {
        ((it.data is SmartPhoneData) && (it.data as SmartPhoneData).deviceId == deviceId) || ((it.data is ProfileDeviceData) && it.udid == deviceId)
    } ?: throw RepositoryException(ErrorType.UNKNOWN_ERROR)
}
