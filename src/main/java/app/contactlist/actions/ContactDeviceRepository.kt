package app.contactlist.actions

import app.family.devicetracking.AvatarHelper
import app.family.devices.DeviceRepository
import app.family.devices.ImageUploader
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import b.g.a.j
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.FileUrl
import java.util.concurrent.Callable
import u2.d.b_2
import u2.d.w

class ContactDeviceRepository(val deviceService: DeviceRepository, val fileService: ImageUploader, val schedulerProvider: DispatcherProvider){
    fun getDevice(udid: String): w<Device> {
        return deviceService.fetchDevice(udid)
            .r(schedulerProvider.ui())
            .A(schedulerProvider.io())
    }

    /**
     * The patch is built from updatedDevice and the device currently stored under the same udid.
     */
    fun patchDevice(udid: String, updatedDevice: Device): b_2 {
        // Only completion matters, the patched element is ignored
        return u2.d.f0.e.c.q(
            deviceService.patchDevice(udid, DeviceUtils.buildJsonPatch(updatedDevice, deviceService.findDeviceByUdid(udid), false))
        )
    }

    fun uploadAvatar(requestManager: j, avatar: Avatar): w<FileUrl> {
        return u2.d.f0.e.f.o<ByteArray?>(AvatarBytesCallable(requestManager, avatar))
            .l<FileUrl> { bytes: ByteArray? ->
                // Nothing to upload yields an empty FileUrl
                if (bytes == null || bytes.isEmpty()) {
                    u2.d.f0.e.f.q(FileUrl())
                }  else {
                    fileService.uploadImage(bytes)
                }
            }
    }

    /**
     * Encoding runs only when call() is invoked, not when the Callable is built. A null result
     * counts as nothing to upload.
     */
    class AvatarBytesCallable(val requestManager: j, val avatar: Avatar): Callable<ByteArray?> {
        override fun call(): ByteArray? {
            return AvatarHelper.encodeAvatarAsPng(requestManager, avatar)
        }
    }

}
