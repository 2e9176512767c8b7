/*
 * Finds the first device in a list matching the given id: smartphones compare their data's
 * deviceId, profile devices compare their udid. When the list is empty or nothing matches, it
 * throws RepositoryException with UNKNOWN_ERROR, turning the Rx stream into an error.
 */
package app.contacts.provision

import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.functions.Function

class DeviceByUdidMapper(private val deviceId: String) : Function<List<Device>, Device> {
    override fun apply(t: List<Device>): Device = t.find {
        ((it.data is SmartPhoneData) && (it.data as SmartPhoneData).deviceId == deviceId) || ((it.data is ProfileDeviceData) && it.udid == deviceId)
    } ?: throw RepositoryException(ErrorType.UNKNOWN_ERROR)
}
