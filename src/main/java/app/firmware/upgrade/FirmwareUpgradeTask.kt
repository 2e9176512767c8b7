/*
 * Uploads one firmware image to a host while holding the manager's fair lock, so one upgrade runs
 * at a time per manager. The cloud image is checked first and so wins over the embedded one.
 * Returns true when an upload finished and false when the host is already current.
 */
package app.firmware.upgrade

import com.dallenia.safepath.family.core.data.model.VersionData
import io.reactivex.Single
import java.util.concurrent.Callable

class FirmwareUpgradeTask(val versionCheck : VersionCheckFunction, val version : VersionData) : Callable<Boolean> {
    override fun call(): Boolean? {
        val manager = versionCheck.hostVersions.manager

        val host = versionCheck.host
        var uploadLatch : Throwable? = null
        var result = false

        try {
            manager.lock.lock()
            result = true
            // Requires the stored cloud version to beat both the host's version and the embedded
            // version, so a download older than the bundled image is skipped.
            if (manager.isCloudVersionNewer(version)) {
                uploadLatch = Single.fromCallable(DownloadedFirmwareCallable(manager))
                    .flatMapCompletable(UploadDownloadedFirmwareFunction(manager, host))
                    .doOnSubscribe(DownloadedFirmwareStartedConsumer(manager))
                    .blockingGet()
            } else if (manager.isEmbeddedVersionNewer(version)) {
                uploadLatch = Single.fromCallable(EmbeddedFirmwareCallable(manager))
                    .flatMapCompletable(UploadEmbeddedFirmwareFunction(manager, host))
                    .doOnSubscribe(EmbeddedFirmwareStartedConsumer(manager))
                    .blockingGet()
            } else {
                timber.log.Timber.i("Firmware version on the HomeBase is the latest one")
                result = false
            }
            // Completable.blockingGet returns null on success and the error otherwise; rethrowing
            // it makes the Single built on this task fail.
            if (uploadLatch != null) {
                timber.log.Timber.e(uploadLatch)
                throw uploadLatch
            }
        } finally {
            manager.lock.unlock()
        }
        return result
    }
}
