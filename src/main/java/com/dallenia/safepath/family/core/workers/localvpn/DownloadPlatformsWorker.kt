/*
 * Asks the API, through verifyPin with the device id and the locally stored platforms version,
 * whether a platforms update was received, restarts the local VPN when one was, and keeps the
 * check recurring as 60-minute unique periodic work. The companion helpers read the worker's
 * injected fields, so they can only run after injectDownloadPlatforms. A failed check is retried
 * up to a limit, and re-enqueuing the periodic work is held back while a retry is pending so the
 * two schedules do not overlap.
 */
package com.dallenia.safepath.family.core.workers.localvpn

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.family.devices.ParentalControlApi
import app.di.provider.TrackingFileManager
import app.di.provider.VpnWhitelistManager
import app.device.settings.CircleSettings
import com.dallenia.safepath.family.core.services.LocalVpnService
import com.dallenia.safepath.family.core.services.foreground.LocalVpnReestablishForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class DownloadPlatformsWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseSessionRxWorker(appContext, workerParams) {

    @Inject
    lateinit var parentalControlsService: ParentalControlApi

    @Inject
    lateinit var vpnHelper: TrackingFileManager

    @Inject
    lateinit var vpnManager: VpnWhitelistManager

    companion object {

        private fun applyPlatformsUpdate(downloadPlatformsWorker: DownloadPlatformsWorker) {
            val parentalControlsService = downloadPlatformsWorker.parentalControlsService
            // The device id is sent uppercased.
            val deviceId = CircleSettings.getCircleDeviceId().uppercase()

            // An empty stored version is sent as "0".
            val currentVer = downloadPlatformsWorker.vpnHelper
                .getVersion("platforms.ver").ifEmpty { "0" }
            // blockingGet holds the worker thread until the call ends, and any error it raises
            // reaches the catch in onCreateWorkLoggedIn.
            val updateReceived: Boolean = parentalControlsService.verifyPin(deviceId, currentVer).blockingGet()
            if (updateReceived) {
                Timber.d("Platforms update received. Restart VPN and apply it.")
                // The VPN is stopped first; if shouldEnableVpn is false it stays stopped after the
                // update.
                LocalVpnService.stopVpn(downloadPlatformsWorker.applicationContext)

                if (downloadPlatformsWorker.vpnManager.shouldEnableVpn()) {
                    LocalVpnReestablishForegroundService.startReestablish(
                        downloadPlatformsWorker.applicationContext,
                        500
                    )
                }
            }
        }

        /**
         * Uses a fixed 60-minute period with a 5-minute flex and requires a connected network;
         * REPLACE means each call swaps out the queued request under this unique name for the new
         * one.
         */
        private fun schedulePeriodicUpdate(downloadPlatformsWorker: DownloadPlatformsWorker) {
            val deviceSynchronizationInterval: Long = 60
            val timeUnit = TimeUnit.MINUTES

            val workRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(DownloadPlatformsWorker::class.java, deviceSynchronizationInterval, timeUnit, 5L, timeUnit)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(workDataOf("WORKER_TIME_INTERVAL_MINUTES" to deviceSynchronizationInterval))
                    .build()

            WorkManager.getInstance(downloadPlatformsWorker.applicationContext)
                .enqueueUniquePeriodicWork("periodic_update_platforms_tag", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
        }
    }
    override fun onCreateWorkLoggedIn(): Single<Result> {

        workerComponent.injectDownloadPlatforms(this)

        return Single.fromCallable {
            when {
                // A profile that is not a child profile fails at once and is not re-enqueued,
                // since the finally below is never reached.
                !vpnManager.isChildProfile() -> {
                    Timber.i("Own profile is not compatible to start VPN")
                    return@fromCallable Result.failure()
                }
                else -> {
                    var reschedule = true
                    try {
                        applyPlatformsUpdate(this)
                        // The try expression is the lambda's result; the finally block runs after
                        // it without changing it.
                        Result.success()
                    } catch (e: Exception) {
                        Timber.e(e)

                        when {
                            // runAttemptCount starts at 0, so attempts 0 to 4 retry and attempt 5
                            // fails; on failure reschedule stays true, so the periodic work is
                            // still enqueued.
                            isStopped || runAttemptCount >= 5 -> Result.failure()
                            else -> {
                                // Stops the finally block from enqueuing periodic work while the
                                // retry is pending.
                                reschedule = false
                                Result.retry()
                            }
                        }
                    } finally {
                        // The periodic work is re-enqueued unless a retry is pending
                        if (reschedule && !isStopped) {
                            schedulePeriodicUpdate(this)
                        }
                    }
                }
            }
        }
    }
}
