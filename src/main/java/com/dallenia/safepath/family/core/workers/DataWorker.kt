/*
 * On each run, chooses how device data is sent. When the device is valid and its plan allows
 * periodic location, it stops the current location updates and starts
 * StatusLocationForegroundService; otherwise it refreshes device profiles right away. The result
 * is success in both cases.
 */
package com.dallenia.safepath.family.core.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.DeviceRepository
import app.family.devicetracking.DeviceHelper
import app.core.ReceiverManager
import com.dallenia.safepath.family.core.services.foreground.StatusLocationForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class DataWorker(
    appContext: Context,
    params: WorkerParameters
) : BaseSessionRxWorker(appContext, params) {

    @Inject lateinit var receiversManager: ReceiverManager
    @Inject lateinit var deviceService: DeviceRepository
    @Inject lateinit var pricePlanService: DeviceAccessPolicy
    @Inject lateinit var clientConfigurationService: AppSettings
    @Inject lateinit var deviceHelper: DeviceHelper

    override fun onCreateWorkLoggedIn(): Single<Result> {
        workerComponent.injectData(this)
        return Single.fromCallable<Result> {
            val device = deviceService.get()
            // && short-circuits, so the plan is not queried for an invalid device; blockingGet
            // waits for the plan's answer on the worker thread.
            val locationAllowed = deviceHelper.isDeviceValid(device) &&
                pricePlanService.allowsPeriodicLocation(device.type).blockingGet()
            if (locationAllowed) {
                Timber.d("Location permission granted.")
                receiversManager.stopAllProvidersUpdates()

                Timber.d("Start StatusLocationForegroundService and send data with fresh location")
                StatusLocationForegroundService.start(applicationContext)
            } else {
                Timber.d("Location permission denied. Send data immediately with no location")

                val cause = deviceService.refreshDeviceProfiles().blockingGet()
                // A failed refresh is only logged; the run still reports success, so WorkManager
                // does not retry it.
                if (cause != null) {
                    Timber.e(cause)
                }
            }

            Result.success()
        }
    }
}
