/*
 * Checks the firmware version offered by the cloud against the versions the upgrade manager
 * reports, asks the API to update when the cloud one is newer than both, and then re-enqueues this
 * worker as unique periodic work. The check runs first and yields either null or the caught error
 * in workError; only a clean check leads to rescheduling. The two input keys link runs:
 * WORKER_TYPE_KEY marks a one-time run, and WORKER_TIME_INTERVAL_MINUTES carries the interval the
 * periodic request was built with, so the next run can tell whether the configured interval has
 * changed.
 */
package com.dallenia.safepath.family.core.workers.homebase

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.family.devices.AppSettings
import app.family.devices.ParentalControlApi
import app.firmware.upgrade.FirmwareUpgradeManager
import com.dallenia.safepath.family.core.data.model.isGreaterThan
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class DownloadFirmwareWorker(context: Context, workerParameters: WorkerParameters) : BaseSessionRxWorker(context, workerParameters) {
    @Inject
    lateinit var clientConfigurationService: AppSettings

    @Inject
    lateinit var parentalControlsService: ParentalControlApi

    @Inject
    lateinit var upgradeFirmwareManager: FirmwareUpgradeManager

    override fun onCreateWorkLoggedIn(): Single<Result> {
        // Injection has to come first: the lateinit fields below would throw
        // UninitializedPropertyAccessException if read before it.
        workerComponent.injectDownloadFirmware(this)
        return Single.fromCallable {
            val workerType = inputData.getString("WORKER_TYPE_KEY")
            // Only a non-empty WORKER_TYPE_KEY makes a one-time run; the periodic request built
            // below sets just the interval key, so its runs read as periodic.
            val isOneTimeRequest = !workerType.isNullOrEmpty()

            // The try evaluates to null on success or to the Throwable caught, so later steps
            // branch on a value rather than on exceptions.
            var workError = try {
                // Check if the newer firmware version is on cloud
                val versionsResponse = parentalControlsService.getVersions().blockingGet()
                val cloudFirmwareVersion = versionsResponse.firmware
                val currentFirmwareVersion = upgradeFirmwareManager.getCloudFirmwareVersion()

                // A null current version counts as outdated, so the embedded-version check still
                // runs.
                if (currentFirmwareVersion == null ||
                    cloudFirmwareVersion.isGreaterThan(currentFirmwareVersion)
                ) {
                    val embededFirmwareVersion = upgradeFirmwareManager.getEmbeddedFirmwareVersion()
                    if (cloudFirmwareVersion.isGreaterThan(embededFirmwareVersion)) {
                        // Any non-null value emitted by updateVersion is thrown, lands in the
                        // catch below and becomes workError.
                        parentalControlsService.updateVersion(versionsResponse.firmware).blockingGet()?.let { throw it }
                    } else {
                        Timber.i("No need to download new firmware")
                    }
                } else {
                    Timber.i("No need to download new firmware")
                }
                null
            } catch (error: Throwable) {
                error
            }

            if (workError == null) {
                // update worker
                val appCtx = applicationContext
                val deviceSynchronizationInterval = clientConfigurationService.getMaxSafeZones().toLong()
                // Defaults to 0 when the key is absent, so a run without it reschedules whenever
                // the configured interval is non-zero.
                val storedInterval = inputData.getLong("WORKER_TIME_INTERVAL_MINUTES", 0)
                if (!isStopped) {
                    if (isOneTimeRequest || storedInterval != deviceSynchronizationInterval) {
                        val timeUnit = TimeUnit.MINUTES
                        // A too-short interval is skipped rather than clamped: 10 minutes gives
                        // 600000 ms, below WorkManager's 15-minute minimum, so nothing is
                        // enqueued; 60 minutes gives 3600000 ms and is enqueued.
                        if (timeUnit.toMillis(deviceSynchronizationInterval) >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                            Timber.tag("periodic_download_firmware_worker_tag").i("worker rescheduled with new interval: $deviceSynchronizationInterval minutes")
                            // The interval goes into the input data so the next periodic run can
                            // compare it at the stored-interval read above; the 5-minute flex lets
                            // each run fall in the last 5 minutes of its period.
                            val workRequest: PeriodicWorkRequest =
                                PeriodicWorkRequest.Builder(
                                    DownloadFirmwareWorker::class.java,
                                    deviceSynchronizationInterval,
                                    timeUnit,
                                    5L, timeUnit
                                )
                                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                    .setInputData(workDataOf("WORKER_TIME_INTERVAL_MINUTES" to deviceSynchronizationInterval))
                                    .build()
                            // REPLACE cancels any queued request under this unique name and
                            // enqueues the new one.
                            WorkManager.getInstance(appCtx)
                                .enqueueUniquePeriodicWork("periodic_download_firmware_worker_tag",
                                    ExistingPeriodicWorkPolicy.REPLACE, workRequest)
                        } else {
                            Timber.tag("periodic_download_firmware_worker_tag")
                                .d("worker not rescheduled, interval not valid: $deviceSynchronizationInterval")
                        }
                    }
                }
            }
            when {
                workError == null -> Result.success()
                // Only one-time runs retry, and only while runAttemptCount is below 14; a failed
                // periodic run returns failure.
                isOneTimeRequest && runAttemptCount < 14 -> Result.retry()
                else -> Result.failure()
            }
        }
    }
}
