/*
 * Refreshes the client configuration in a worker, notifies maestroManager, and keeps its own
 * periodic schedule in step with the interval that configuration supplies. scheduleOneTime
 * enqueues a run tagged WORKER_TYPE_UNIQUE, which may retry on failure and reschedules the
 * periodic work whenever the interval is valid. schedulePeriodic enqueues that periodic work
 * directly. Periodic runs carry only their interval, so they reschedule only when the configured
 * value differs and fail without retry. Both periodic paths use the same unique name with REPLACE,
 * so the most recent enqueue wins.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.core.AppBootstrap
import app.family.devices.AppSettings
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.workers.base.BaseRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ClientConfigurationWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseRxWorker(appContext, params) {

    @Inject
    lateinit var clientConfigurationService: AppSettings
    @Inject
    lateinit var maestroManager: AppBootstrap

    override fun onCreateWork(): Single<Result> {
        workerComponent.injectClientConfiguration(this)
        return Single.fromCallable<Result> {
            val getClientConfig = clientConfigurationService.refreshCompletable
            // blockingGet waits on this thread and returns null on success or the error, which
            // chooses between the two branches.
            val cause = getClientConfig.blockingGet()

            val workerType = inputData.getString("WORKER_TYPE_KEY")
            val isWorkerTypeUnique = workerType.isNullOrEmpty().not()

            if (cause == null) {
                // Called only after a successful refresh, before the optional onApplicationStarted
                // below.
                maestroManager.onClientConfigurationAvailable()
                // Phone Near is started only once its login has completed
                if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null &&
                    DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
                    maestroManager.onApplicationStarted()
                }
                Timber.i("ClientConfiguration updated with success")

                // The period comes from maxDevicesPerAccount, read after the refresh so it
                // reflects the new configuration.
                val timeIntervalMinutes = clientConfigurationService.maxDevicesPerAccount.toLong()
                // 0 when the input lacks the key, as for runs enqueued by scheduleOneTime.
                val oldTimeIntervalMinutes = inputData.getLong("WORKER_TIME_INTERVAL_MINUTES", 0)

                if (!isStopped) {
                    // A periodic run scheduled at 60 with a new value of 60 leaves the schedule
                    // alone. A new value of 30 replaces it, and so does any run from
                    // scheduleOneTime.
                    if (isWorkerTypeUnique || (oldTimeIntervalMinutes != timeIntervalMinutes)) {
                        // Periods below WorkManager's 15-minute minimum are rejected here and only
                        // logged.
                        if (TimeUnit.MINUTES.toMillis(timeIntervalMinutes) >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                            Timber.tag("periodic_client_configuration_worker_tag")
                                .i("worker rescheduled with new interval: $timeIntervalMinutes minutes")

                            val periodicRequest =
                                PeriodicWorkRequestBuilder<ClientConfigurationWorker>(
                                    timeIntervalMinutes, TimeUnit.MINUTES,
                                    5, TimeUnit.MINUTES
                                )
                                    .setConstraints(
                                        Constraints.Builder()
                                            .setRequiredNetworkType(NetworkType.CONNECTED)
                                            .build()
                                    )
                                    .setInputData(
                                        workDataOf(
                                            "WORKER_TIME_INTERVAL_MINUTES" to timeIntervalMinutes
                                        )
                                    )
                                    .build()

                            WorkManager.getInstance(applicationContext).apply {
                                enqueueUniquePeriodicWork(
                                    "periodic_client_configuration_worker_tag",
                                    ExistingPeriodicWorkPolicy.REPLACE,
                                    periodicRequest
                                )
                            }

                        } else {
                            Timber.tag("periodic_client_configuration_worker_tag")
                                .e("worker not rescheduled, interval not valid: $timeIntervalMinutes")
                        }
                    }
                }
                // Success is returned even when rescheduling was skipped or rejected.
                return@fromCallable Result.success()
            } else {
                Timber.e(cause)
                // Only runs from scheduleOneTime can retry; with runAttemptCount starting at 0,
                // the 15th attempt fails.
                return@fromCallable if (isWorkerTypeUnique.not() || runAttemptCount >= 14) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun scheduleOneTime(context: Context) {
            val request =
                OneTimeWorkRequestBuilder<ClientConfigurationWorker>()
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(
                        workDataOf(
                            "WORKER_TYPE_KEY" to "WORKER_TYPE_UNIQUE"
                        )
                    ).build()

            WorkManager.getInstance(context).apply {
                enqueueUniqueWork(
                    "client_configuration_worker_tag",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
            }
        }

        @JvmStatic
        fun schedulePeriodic(context: Context, timeIntervalMinutes: Long) {
            val periodicRequest =
                PeriodicWorkRequestBuilder<ClientConfigurationWorker>(
                    timeIntervalMinutes, TimeUnit.MINUTES,
                    5, TimeUnit.MINUTES
                )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(
                        workDataOf(
                            "WORKER_TIME_INTERVAL_MINUTES" to timeIntervalMinutes
                        )
                    )
                    .build()

            WorkManager.getInstance(context).apply {
                enqueueUniquePeriodicWork(
                    "periodic_client_configuration_worker_tag",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicRequest
                )
            }
        }
    }
}
