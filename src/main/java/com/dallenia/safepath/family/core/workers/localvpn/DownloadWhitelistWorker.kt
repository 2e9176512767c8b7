/*
 * For child profiles, passes the device id and the stored whitelist version to the API's
 * verifyPassword call; when it reports an update, the local VPN is stopped and restarted if it
 * should run. Each finished run enqueues the check again as unique periodic work every 60 minutes.
 * The companion helpers take the worker itself to reach its injected services, so
 * injectDownloadWhitelist must run before them. Errors lead to retries up to a limit, and the
 * periodic request is not enqueued while a retry is pending.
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

class DownloadWhitelistWorker(appContext: Context, workerParams: WorkerParameters) :
    BaseSessionRxWorker(appContext, workerParams) {

    @Inject
    lateinit var parentalControlsService: ParentalControlApi

    @Inject
    lateinit var vpnHelper: TrackingFileManager

    @Inject
    lateinit var vpnManager: VpnWhitelistManager

    companion object {

        private fun applyWhitelistUpdate(downloadWhitelistWorker: DownloadWhitelistWorker) {
            val parentalControlsService = downloadWhitelistWorker.parentalControlsService
            // The id is uppercased before it is sent.
            val deviceId = CircleSettings.getCircleDeviceId().uppercase()

            // When no stored whitelist version exists and the value is empty, "0" is sent instead.
            val currentVer = downloadWhitelistWorker.vpnHelper
                .getVersion("whitelist.ver").ifEmpty { "0" }
            // This blocks until the call returns; an error here propagates to the catch in
            // onCreateWorkLoggedIn.
            val updateReceived: Boolean = parentalControlsService.verifyPassword(deviceId, currentVer).blockingGet()
            if (updateReceived) {
                Timber.d("Whitelist update received. Restart VPN and apply it.")
                // The VPN is stopped before anything else, and restarted only when shouldEnableVpn
                // allows it.
                LocalVpnService.stopVpn(downloadWhitelistWorker.applicationContext)

                if (downloadWhitelistWorker.vpnManager.shouldEnableVpn()) {
                    LocalVpnReestablishForegroundService.startReestablish(
                        downloadWhitelistWorker.applicationContext,
                        500
                    )
                }
            }
        }

        /**
         * Builds a 60-minute request with a 5-minute flex that needs a connected network; REPLACE
         * discards whatever request is queued under the unique name.
         */
        private fun schedulePeriodicUpdate(downloadWhitelistWorker: DownloadWhitelistWorker) {
            val deviceSynchronizationInterval: Long = 60
            val timeUnit = TimeUnit.MINUTES

            val workRequest: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(DownloadWhitelistWorker::class.java, deviceSynchronizationInterval, timeUnit, 5L, timeUnit)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(workDataOf("WORKER_TIME_INTERVAL_MINUTES" to deviceSynchronizationInterval))
                    .build()

            WorkManager.getInstance(downloadWhitelistWorker.applicationContext)
                .enqueueUniquePeriodicWork("periodic_update_whitelist_tag", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
        }
    }
    override fun onCreateWorkLoggedIn(): Single<Result> {

        workerComponent.injectDownloadWhitelist(this)

        return Single.fromCallable {
            when {
                // A non-child profile ends with failure before the try, so no periodic work is
                // enqueued for it.
                !vpnManager.isChildProfile() -> {
                    Timber.i("Own profile is not compatible to start VPN")
                    return@fromCallable Result.failure()
                }
                else -> {
                    var reschedule = true
                    try {
                        applyWhitelistUpdate(this)
                        // The finally block below does not alter this result; it only decides
                        // about rescheduling.
                        Result.success()
                    } catch (e: Exception) {
                        Timber.e(e)
                        when {
                            // Counting from 0, attempts 0 to 4 get retry and attempt 5 gets
                            // failure, which leaves reschedule true so the periodic work is
                            // enqueued again.
                            isStopped || runAttemptCount >= 5 -> Result.failure()
                            else -> {
                                // While a retry is pending, the finally block skips enqueuing the
                                // periodic work.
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
