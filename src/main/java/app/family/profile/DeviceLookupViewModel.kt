/*
 * Resolves one device for a profile screen, either fetched directly by udid or taken from the
 * first emitted device list and mapped by name, and exposes the current profile from the profile
 * repository.
 */
package app.family.profile

import androidx.lifecycle.ViewModel
import app.family.devices.ProfileDeviceRepository
import app.family.devices.ProfileRepository
import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.Single

class DeviceLookupViewModel constructor(val profileService: ProfileRepository,
                                        val profileDeviceService: ProfileDeviceRepository): ViewModel() {

    fun getProfile(): Profile? = profileService.get()

    /**
     * The udid wins when both values are given, and an empty string counts as absent. With neither
     * value, the Single fails with UNKNOWN_ERROR.
     */
    fun getDevice(udid: String?, deviceName: String?): Single<Device> {
        return when {
            udid.isNullOrEmpty().not() -> profileDeviceService.fetchDevice(udid!!)
            // firstOrError takes only the first emission, so later updates are ignored. If the
            // stream completes without emitting, the Single errors.
            deviceName.isNullOrEmpty().not() -> profileDeviceService.observeDevices().firstOrError().map(DeviceByIdFinder(deviceName!!))
            else -> Single.error(RepositoryException(ErrorType.UNKNOWN_ERROR))
        }
    }
}
