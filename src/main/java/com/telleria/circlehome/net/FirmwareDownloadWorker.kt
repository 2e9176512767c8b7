/*
 * Runs as a WorkManager coroutine job that downloads firmware over the network and passes the
 * whole response to FirmwareWriter to be written to a file. Success is reported only after that
 * write returns; IO and null-pointer failures end the job as failed, and any other exception also
 * sends a crash report.
 */
package com.telleria.circlehome.net

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telleria.circlehome.logic.firmware.FirmwareWriter
import com.telleria.circlehome.net.firmware.FirmwareDownloader
import com.telleria.circlehome.utils.AppUtils
import com.telleria.circlehome.utils.Logger2
import java.io.IOException

class FirmwareDownloadWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    val TAG = FirmwareDownloadWorker::class.java.canonicalName

    override suspend fun doWork(): Result {
        try {
            val response = FirmwareDownloader.downloadFWFromWeb()
            // body() can be null, so the logged length may read null rather than failing here.
            Logger2.d(TAG, "doWork got response, length: ${response.body()?.contentLength()}")

            FirmwareWriter.writeFirmwareToFile(applicationContext, response)

            return Result.success()
        } catch (e: IOException) {
            Logger2.d(TAG, "doWork failed, io error", e)
            return Result.failure()
        } catch (e: NullPointerException) {
            Logger2.d(TAG, "doWork failed, null response", e)
            return Result.failure()
        } catch (e: Exception) {
            Logger2.d(TAG, "doWork failed, unknown exception", e)
            AppUtils.triggerCrashReport(e)
            return Result.failure()
        }
    }
}
