/*
 * Supplies the previously stored upgrade file for upload; the processor throws
 * IllegalStateException when no file is stored.
 */
package app.firmware.upgrade

import java.io.File
import java.util.concurrent.Callable

class DownloadedFirmwareCallable(private val manager: FirmwareUpgradeManager) : Callable<File> {
    override fun call(): File? {
        timber.log.Timber.i("Preparing downloaded firmware upgrade")
        return manager.upgradeFileProcessor.getExistingUpgradeFile()
    }
}
