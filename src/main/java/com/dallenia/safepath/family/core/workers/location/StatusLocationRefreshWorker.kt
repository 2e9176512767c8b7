/*
 * Ends status location tracking by stopping StatusLocationForegroundService, then refreshes device
 * profiles, reporting success either way. The stop and the refresh run in that order inside the
 * callable when the Single is subscribed, after injection has set deviceService.
 */
package com.dallenia.safepath.family.core.workers.location

import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.family.devices.DeviceRepository
import com.dallenia.safepath.family.core.services.foreground.StatusLocationForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import javax.inject.Inject

class StatusLocationRefreshWorker(
        appContext: Context,
        workerParams: WorkerParameters
) : BaseSessionRxWorker(appContext, workerParams) {

    @Inject
    lateinit var deviceService: DeviceRepository

    override fun onCreateWorkLoggedIn(): Single<ListenableWorker.Result> {
        workerComponent.injectStatusLocationRefresh(this)

        timber.log.Timber.i("stop location updates and send status with last known location")

        return Single.fromCallable {
            val appContext = applicationContext
            timber.log.Timber.d("stop")
            appContext.stopService(Intent(appContext, StatusLocationForegroundService::class.java))
            // blockingGet() waits for the refresh; a non-null result is only logged as a warning
            // and never fails the worker.
            deviceService.refreshDeviceProfiles().blockingGet()?.let { timber.log.Timber.w(it) }
            ListenableWorker.Result.success()
        }
    }
}
