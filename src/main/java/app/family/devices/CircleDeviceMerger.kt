/*
 * Turns a parental-control account response into the family's device list. An unsuccessful
 * response or a null body throws RepositoryException with SERVER_ERROR. Otherwise, account devices
 * that already match a local device are dropped. Each account user's related devices are then
 * looked up among the rest by uid. Each hit becomes a new Device of type ProfileDevice, tied to
 * the local profile with that user's pid. The new devices are returned ahead of the unchanged
 * local devices, and apply is used as a map step on the response.
 */
package app.family.devices

import app.network.api.error.ErrorType
import retrofit2.Response
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import com.dallenia.safepath.family.core.data.model.ProfileDeviceData
import com.dallenia.safepath.family.core.data.model.SmartPhoneData
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount
import com.dallenia.safepath.family.core.exception.RepositoryException
import extensions.deviceId
import io.reactivex.functions.Function
import java.util.Locale

class CircleDeviceMerger(
    val devices: List<Device>,
    val profiles: List<Profile>,
    val profileDevices: List<ProfileDevice>
) : Function<Response<*>, List<Device>> {
    override fun apply(it: Response<*>): List<Device> {
        if (!it.isSuccessful) {
            throw RepositoryException(ErrorType.SERVER_ERROR)
        } else {
            val circleAccount = it.body() as CircleAccount?
            return if (circleAccount != null) {
                // A null device list counts as empty, so the result is then just the local
                // devices.
                val circleDevices = circleAccount.devices ?: emptyList()
                // Keeps only the circle devices that match none of the account devices
                val circleGoDevices = circleDevices.filter { circleDevice ->
                    devices.any { device ->
                        val udid = when (device.type?.ordinal) {
                            2 -> device.getData(SmartPhoneData::class.java)?.deviceId
                            9 -> device.udid
                            else -> null
                        }
                        udid == circleDevice.deviceId()
                    }.not()
                }

                val circleProfiles = circleAccount.users ?: emptyList()
                val resolvedProfileDevices = mutableListOf<Device>()
                // A device related to two users is built twice, once per user; a null
                // relatedDevices list or a uid not found among the kept devices adds nothing.
                circleProfiles.forEach { circleProfile ->
                    resolvedProfileDevices.addAll(circleProfile
                        .relatedDevices
                        ?.mapNotNull { profileDevice ->
                            circleGoDevices.firstOrNull { device ->
                                device.uid == profileDevice.uid
                            }?.let { device ->
                                val id = device.deviceId()
                                // If no local profile's circleProfileId equals the user's pid,
                                // profile stays null and the new device gets no profile id.
                                val profile = profiles.firstOrNull { p ->
                                    p.circleProfileId?.let {
                                        it == circleProfile.pid
                                    } ?: false
                                }
                                val profileDevice = profileDevices.firstOrNull { it.id == id }
                                Device()
                                    .apply {
                                        udid = device.deviceId()
                                        // A stored profile-device name wins, then the display
                                        // name, then the id lowercased in the default locale; for
                                        // example, an id "AB12" with neither name gives "ab12".
                                        name = profileDevice?.name
                                            ?: device.displayName
                                            ?: device.deviceId()
                                                .lowercase(Locale.getDefault())
                                        setData(
                                            ProfileDeviceData(
                                                device.classification?.copy(),
                                                device.mode
                                            )
                                        )
                                        setCircleGoDevice(device.isGo)
                                        type = DeviceType.ProfileDevice
                                        this.profile = profile?.id
                                    }


                            }
                        }
                        ?: emptyList()
                    )
                }

                resolvedProfileDevices + devices
            } else {
                throw RepositoryException(ErrorType.SERVER_ERROR)
            }
        }
    }
}
