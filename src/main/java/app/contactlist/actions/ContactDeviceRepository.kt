/*
 * Wraps device and image services as Rx streams for the contact list screens. getDevice fetches a
 * device on the io scheduler and delivers it on the ui scheduler. patchDevice sends only the
 * differences between an edited device and the stored copy found by udid. uploadAvatar encodes the
 * avatar as PNG when subscribed, then either uploads those bytes or emits an empty FileUrl.
 */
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
import io.reactivex.Completable
import io.reactivex.Single

class ContactDeviceRepository(val deviceService: DeviceRepository, val fileService: ImageUploader, val schedulerProvider: DispatcherProvider){
    /**
     * Subscribers run the fetch on io and get the result on ui, whatever thread they subscribe
     * from.
     */
    fun getDevice(udid: String): Single<Device> {
        return deviceService.fetchDevice(udid)
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())
    }

    /**
     * The patch is built from updatedDevice against findDeviceByUdid(udid), so fields equal to the
     * stored copy are not sent.
     */
    fun patchDevice(udid: String, updatedDevice: Device): Completable {
        // Only completion matters, the patched element is ignored
        return io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable(
            deviceService.patchDevice(udid, DeviceUtils.buildJsonPatch(updatedDevice, deviceService.findDeviceByUdid(udid), false))
        )
    }

    /**
     * No schedulers are applied, so encoding and the upload call start on the subscribing thread.
     */
    fun uploadAvatar(requestManager: j, avatar: Avatar): Single<FileUrl> {
        return io.reactivex.internal.operators.single.SingleFromCallable<ByteArray?>(AvatarBytesCallable(requestManager, avatar))
            .flatMap<FileUrl> { bytes: ByteArray? ->
                // Nothing to upload yields an empty FileUrl
                if (bytes == null || bytes.isEmpty()) {
                    io.reactivex.internal.operators.single.SingleJust(FileUrl())
                }  else {
                    fileService.uploadImage(bytes)
                }
            }
    }

    /**
     * Defers encoding until subscription; each new subscription encodes the avatar again.
     */
    class AvatarBytesCallable(val requestManager: j, val avatar: Avatar): Callable<ByteArray?> {
        override fun call(): ByteArray? {
            return AvatarHelper.encodeAvatarAsPng(requestManager, avatar)
        }
    }

}
