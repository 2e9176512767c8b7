/*
 * Sends the copied embedded firmware file to the given host through the HomeBase service as a
 * Completable.
 */
package app.firmware.upgrade

import io.reactivex.Completable
import io.reactivex.functions.Function
import java.io.File

class UploadEmbeddedFirmwareFunction(val manager: FirmwareUpgradeManager, val host: String) : Function<File, Completable> {
    override fun apply(file: File): Completable {
        return manager.homeBaseService.uploadFirmware(host, file)
    }
}
