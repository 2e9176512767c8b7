/*
 * Owns the single firmware file in the app's files directory, which both the embedded and the
 * downloaded flows overwrite and then upload.
 */
package app.firmware.upgrade

import android.content.Context
import app.ui.util.DeviceUtils
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class UpgradeFileProcessor(val context: Context) {

    /**
     * @return Stored firmware upgrade file
     */
    @Throws(IllegalStateException::class)
    fun getExistingUpgradeFile(): File {
        // Throws rather than return a missing file, so callers can upload the result without
        // another check.
        var file = getUpgradeFile()
        if (!file.exists()) {
            timber.log.Timber.e("Illegal case: upgrade file doesn't exist")
            throw IllegalStateException("Upgrade file doesn't exist")
        } else {
            return file
        }
    }

    /**
     * @return File object for storing/getting upgrade file
     */
    fun getUpgradeFile():File {
        // Returns the same fixed path on every call, so each new store replaces the previous
        // image.
        return File(context.filesDir.absolutePath + "/firmware-hw.bin")
    }

    /**
     * Store the firmware upgrade file for later use.
     * Handles stream closing
     */
    @Throws(FileNotFoundException::class)
    fun storeUpgradeFile(responseBody: ResponseBody) {
        val upgradeFile = getUpgradeFile()
        // A false result only means nothing was stored yet.
        if (upgradeFile.delete()) {
            timber.log.Timber.i("Stored file has been deleted")
        }
        // Both streams are closed by use even if the copy throws.
        BufferedInputStream(responseBody.byteStream()).use { bufferStream ->
            FileOutputStream(upgradeFile).use { output ->
                DeviceUtils.copyStream(bufferStream, output, 8000000)
            }
        }
    }
}
