/*
 * Copies the firmware binary bundled with the app over the shared upgrade file and returns that
 * file for upload.
 */
package app.firmware.upgrade

import app.ui.util.DeviceUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.Callable

class EmbeddedFirmwareCallable(private val manager: FirmwareUpgradeManager) : Callable<File> {
    @Throws(FileNotFoundException::class)
    override fun call(): File? {
        timber.log.Timber.i("Preparing embedded firmware upgrade")
        val processor = manager.upgradeFileProcessor
        // Throws IllegalStateException before any file is touched when the configured raw resource
        // is missing.
        val embeddedFirmwareVersion = manager.getEmbeddedFirmwareVersion()
        // Copy the firmware binary bundled as a raw resource into the upgrade file
        val resources = processor.context.resources
        val input = resources.openRawResource(
            resources.getIdentifier(embeddedFirmwareVersion.binary, "raw", processor.context.packageName))
        BufferedInputStream(input).use { bufferStream ->
            val upgradeFile = processor.getUpgradeFile()
            // Only logs the result; delete returns false when no file was stored, and the copy
            // then creates it.
            if (upgradeFile.delete()) {
                timber.log.Timber.i("Stored file deleted")
            }
            FileOutputStream(upgradeFile).use { output ->
                DeviceUtils.copyStream(bufferStream, output, 8000000)
            }
        }
        // Goes through the existence check again, so a file that is still absent fails with
        // IllegalStateException.
        return manager.upgradeFileProcessor.getExistingUpgradeFile()
    }
}
