/*
 * Fetches localized content for the device's default locale and keeps this worker's unique
 * periodic job in step with an interval read from settings. A run whose WORKER_TYPE_KEY input is
 * null or empty is treated as forced. After success a forced run re-enqueues the job if the worker
 * isn't stopped and the interval is valid, and after a failure it retries up to 14 times. Requests
 * built by schedulePeriodicWork carry only the interval key, so their runs take the forced path.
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
import app.family.devices.LocalizedRepository
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class LocalizationWorker(appContext: Context, workerParams: WorkerParameters) : BaseSessionRxWorker(appContext, workerParams) {
    @Inject lateinit var localizationService: LocalizedRepository
    @Inject lateinit var clientConfigurationService: AppSettings

    companion object {
        /**
         * Enqueues, or replaces, the single periodic job with this name. The value is passed with
         * TimeUnit.MINUTES, so 30 means a run every 30 minutes within a 5-minute flex window, and
         * only while a network is connected.
         */
        fun schedulePeriodicWork(context: Context, intervalMillis: Long) {
            val existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            // Stores the interval in the input so that the next run can compare it with the
            // current setting.
            val inputData = androidx.work.workDataOf("WORKER_TIME_INTERVAL_MINUTES" to intervalMillis)

            val workRequest = PeriodicWorkRequestBuilder<LocalizationWorker>(intervalMillis, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork("periodic_localization_worker_tag", existingPeriodicWorkPolicy, workRequest)
        }
    }

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectLocalization(this)

        return Single.fromCallable {
            // blockingGet runs the fetch on the worker's thread, and a null result means no error.
            val error: Throwable? = localizationService.fetchLocalized(Locale.getDefault()).blockingGet()

            val workerType = inputData.getString("WORKER_TYPE_KEY")
            val shouldForceReschedule = workerType.isNullOrEmpty()

            when {
                error == null -> {
                    rescheduleWorkerIfNeeded(shouldForceReschedule)
                    Result.success()
                }
                // A run started with a worker type fails at once instead of retrying.
                shouldForceReschedule && (runAttemptCount < 14) -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    private fun rescheduleWorkerIfNeeded(forceReschedule: Boolean) {
        // Takes the value from trialDays and uses it as a number of minutes.
        val currentIntervalDays = clientConfigurationService.trialDays.toLong()
        // Falls back to 0 when the key is absent, so a setting other than zero then counts as
        // changed.
        val previousIntervalDays = inputData.getLong("WORKER_TIME_INTERVAL_MINUTES", 0)

        // Skips rescheduling once WorkManager has stopped this worker.
        if (!isStopped && (forceReschedule || previousIntervalDays != currentIntervalDays)) {
            // WorkManager's minimum periodic interval is 15 minutes. A value of 10 gives 600000 ms
            // and is skipped, while 15 gives 900000 ms and is accepted.
            val isIntervalValid = TimeUnit.MINUTES.toMillis(currentIntervalDays) >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS
            if (isIntervalValid) {
                Timber.tag("periodic_localization_worker_tag").i("worker rescheduled with new interval: $currentIntervalDays minutes")
                schedulePeriodicWork(applicationContext, currentIntervalDays)
            } else {
                Timber.tag("periodic_localization_worker_tag").d("worker not rescheduled, interval not valid: $currentIntervalDays")
            }
        }
    }
}
