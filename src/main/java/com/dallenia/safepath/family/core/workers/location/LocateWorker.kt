/*
 * Checks whether a locate session has outlived its timeout. When EXTRA_TIMEOUT_SECONDS is above
 * zero, it either stops LocateForegroundService or re-enqueues itself to check again one timeout
 * later. Unique work with REPLACE keeps at most one pending check. All work happens while the
 * result is built, and the returned Single is already a success.
 */
package com.dallenia.safepath.family.core.workers.location

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.device.settings.CircleSettings
import b.l.e.x.h
import com.dallenia.safepath.family.core.services.foreground.LocateForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LocateWorker(
        private val context: Context,
        workerParams: WorkerParameters
) : BaseSessionRxWorker(context, workerParams) {

    override fun onCreateWorkLoggedIn(): Single<ListenableWorker.Result> {
        timber.log.Timber.d("Cancel location request updates")

        val timeoutInSec = inputData.getLong("EXTRA_TIMEOUT_SECONDS", 0)
        // Example: 30 seconds gives 30000 ms, used both in the h.A1 check and as the next check's
        // delay.
        val timeoutInMillis = TimeUnit.SECONDS.toMillis(timeoutInSec)

        // A missing key reads as 0, so work enqueued without a timeout just succeeds.
        if (timeoutInSec > 0) {
            // When h.A1 returns true for the failed patch start time and the timeout, locating
            // stops and no further check is queued.
            if (h.A1(CircleSettings.getFailedPatchStartTime(), timeoutInMillis)) {
                LocateForegroundService.stopLocating(context)
            } else if (!isStopped) {
                val data = Data.Builder().putLong("EXTRA_TIMEOUT_SECONDS", timeoutInSec).build()
                val locateWorker = OneTimeWorkRequestBuilder<LocateWorker>()
                        .setInitialDelay(timeoutInMillis, TimeUnit.MILLISECONDS)
                        .setInputData(data).build()
                WorkManager.getInstance(context).enqueueUniqueWork("locate_request_worker_tag", ExistingWorkPolicy.REPLACE,
                        locateWorker)
            }
        }
        return Single.just(ListenableWorker.Result.success())
    }
}
