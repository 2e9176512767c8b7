/*
 * Writes a home base's firmware version and SSID to its device record on the server. The patch is
 * built from a pair of copies of that device.
 */
package app.homebase

import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.RouterData
import com.dallenia.safepath.homebase.data.model.Version
import io.reactivex.Completable
import io.reactivex.functions.Function

class ProfileSsidUpdater(private val service: HomeBaseProvisioner,
                         private val homeBaseName: String,
                         private val version: Version,
                         private val ssid: String) : Function<Pair<Device, Device>, Completable> {
    override fun apply(devices: Pair<Device, Device>): Completable {
        val deviceRepository = service.deviceService
        // The fields are copied to locals so that, inside the apply block, the plain ssid names
        // the constructor value while this.ssid names the router data's field.
        val homeBaseName = this.homeBaseName
        val version = this.version
        val ssid = this.ssid
        (devices.first.data as RouterData?)?.apply {
            firmwareVersion = version.firmware
            this.ssid = ssid
        }
        // The device is addressed by homeBaseName, and the patch compares the changed first copy
        // against the second.
        return deviceRepository.patchDevice(homeBaseName,
                DeviceUtils.createJsonPatch(devices.first, devices.second)).ignoreElement()
    }
}
