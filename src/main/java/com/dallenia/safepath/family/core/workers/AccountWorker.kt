/*
 * Refreshes the account in a worker and, on success, refreshes geofences and keeps the periodic
 * schedule in line with the configured interval. The refresh is awaited with blockingGet inside
 * fromCallable, so its outcome decides the Result. Runs whose input carries WORKER_TYPE_KEY
 * reschedule whenever the interval is valid and may retry on failure. The periodic runs enqueued
 * here carry only the interval, so they reschedule only when it changes and fail without retry.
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
import androidx.work.workDataOf
import app.family.devices.AccountRepository
import app.family.devices.AppSettings
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService
import com.dallenia.safepath.family.core.util.GeofenceReceiver
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class AccountWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseSessionRxWorker(appContext, params) {

    @Inject lateinit var accountService: AccountRepository
    @Inject lateinit var clientConfigurationService: AppSettings

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectAccount(this)
        return Single.fromCallable<Result> {
            val workerType = inputData.getString("WORKER_TYPE_KEY")
            // True for runs started with a WORKER_TYPE_KEY in their input; the periodic request
            // built below never sets it.
            val isWorkerTypeUnique = workerType.isNullOrEmpty().not()
            // Completable.blockingGet returns null on success and the error otherwise, so cause is
            // null exactly when the refresh worked.
            val cause = accountService.refreshAccount().blockingGet()

            if (cause == null) {
                GeofenceJobIntentService.enqueueRefresh(applicationContext, false)
                GeofenceReceiver.removeAllGeofences(applicationContext)

                val timeIntervalMinutes = clientConfigurationService.accountJobIntervalMinutes.toLong()
                // Interval this periodic run was scheduled with, or 0 when the input lacks it.
                val oldTimeIntervalMinutes = inputData.getLong("WORKER_TIME_INTERVAL_MINUTES", 0)

                // A stopped worker skips rescheduling but still reports success.
                if (!isStopped) {
                    if (isWorkerTypeUnique || (oldTimeIntervalMinutes != timeIntervalMinutes)) {
                        // WorkManager's minimum period is 15 minutes. An interval of 10 gives
                        // 600000 ms, below 900000, so only the error is logged and the current
                        // schedule stays.
                        if (TimeUnit.MINUTES.toMillis(timeIntervalMinutes) >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                            Timber.tag("periodic_account_worker_tag")
                                .i("worker rescheduled with new interval: $timeIntervalMinutes minutes")
                            val periodicRequest =
                                PeriodicWorkRequestBuilder<AccountWorker>(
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

                            // REPLACE swaps out any periodic work under this name, so the new
                            // interval takes effect from here.
                            WorkManager.getInstance(applicationContext).apply {
                                enqueueUniquePeriodicWork(
                                    "periodic_account_worker_tag",
                                    ExistingPeriodicWorkPolicy.REPLACE,
                                    periodicRequest
                                )
                            }

                        } else {
                            Timber.tag("periodic_account_worker_tag")
                                .e("worker not rescheduled, interval not valid: $timeIntervalMinutes")
                        }
                    }
                }
                return@fromCallable Result.success()

            } else {

                Timber.e(cause)

                // runAttemptCount counts from 0, so a unique run can return retry on attempts 0 to
                // 13 and fails on the 15th run; periodic runs fail at once.
                return@fromCallable if (!isWorkerTypeUnique || runAttemptCount >= 14) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }
}
