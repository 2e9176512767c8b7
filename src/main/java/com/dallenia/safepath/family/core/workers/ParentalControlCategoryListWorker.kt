/*
 * Clears the parental control category cache and keeps this worker's unique periodic job in step
 * with an interval taken from settings. An absent or empty WORKER_TYPE_KEY forces a reschedule
 * after success and allows retries while runAttemptCount is below 14. When a type is set, a
 * failure ends the work at once. The periodic request built here stores only the interval key, so
 * every run it starts takes the forced path.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.family.devices.AppSettings
import app.family.devices.ParentalControlService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ParentalControlCategoryListWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {
    @Inject lateinit var parentalControlCategoryService: ParentalControlService
    @Inject lateinit var clientConfigurationService: AppSettings

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectParentalControlCategoryList(this)

        return Single.fromCallable {
            // A null from blockingGet means the cache was cleared without error.
            val error: Throwable? = parentalControlCategoryService.clearCache().blockingGet()

            val workerType = inputData.getString("WORKER_TYPE_KEY")
            val shouldForceReschedule = workerType.isNullOrEmpty()

            when {
                error == null -> {
                    rescheduleWorkerIfNeeded(shouldForceReschedule)
                    Result.success()
                }
                shouldForceReschedule && (runAttemptCount < 14) -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    private fun rescheduleWorkerIfNeeded(forceReschedule: Boolean) {
        // Takes the value from maxSafeZones and uses it as a number of minutes.
        val currentIntervalDays = clientConfigurationService.maxSafeZones.toLong()
        // Falls back to 0 when the key is absent, so a setting other than zero then counts as
        // changed.
        val previousIntervalDays = inputData.getLong("WORKER_TIME_INTERVAL_MINUTES", 0)

        // Skips rescheduling after the worker has been stopped.
        if (!isStopped && (forceReschedule || previousIntervalDays != currentIntervalDays)) {
            // WorkManager's periodic minimum is 15 minutes. For example, 10 minutes gives 600000
            // ms, which is below 900000 ms, so no reschedule happens.
            val isIntervalValid = TimeUnit.MINUTES.toMillis(currentIntervalDays) >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS
            if (isIntervalValid) {
                Timber.tag("periodic_parental_control_category_list_worker_tag").i("worker rescheduled with new interval: $currentIntervalDays minutes")
                val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                // Repeats every currentIntervalDays minutes within a 5-minute flex window, and
                // only runs while a network is connected.
                val workRequest = PeriodicWorkRequestBuilder<ParentalControlCategoryListWorker>(currentIntervalDays, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setInputData(androidx.work.workDataOf("WORKER_TIME_INTERVAL_MINUTES" to currentIntervalDays))
                        .build()

                // REPLACE swaps the existing job with this name for the new request, which carries
                // the new interval.
                WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("periodic_parental_control_category_list_worker_tag", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
            } else {
                Timber.tag("periodic_parental_control_category_list_worker_tag").d("worker not rescheduled, interval not valid: $currentIntervalDays")
            }
        }
    }
}
