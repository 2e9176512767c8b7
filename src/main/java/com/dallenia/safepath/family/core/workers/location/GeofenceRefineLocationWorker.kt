/*
 * Flushes queued safe-zone events through the refine foreground service's sender, then ends the
 * refine process whatever the send outcome. Dependencies are injected at the start of
 * onCreateWorkLoggedIn, so safeZoneService is set before the callable reads it. The blocking send
 * runs when the returned Single is subscribed, not when it is built.
 */
package com.dallenia.safepath.family.core.workers.location

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.family.devices.SafeZoneRepository
import com.dallenia.safepath.family.core.services.foreground.GeofenceRefineLocationForegroundService
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import javax.inject.Inject

class GeofenceRefineLocationWorker(
        private val appContext: Context,
        workerParams: WorkerParameters
) : BaseSessionRxWorker(appContext, workerParams) {

    /**
     * Set by injectGeofenceRefineLocation at the start of each run; like any lateinit, reading it
     * before then throws.
     */
    @Inject
    lateinit var safeZoneService: SafeZoneRepository

    override fun onCreateWorkLoggedIn(): Single<ListenableWorker.Result> {
        workerComponent.injectGeofenceRefineLocation(this)

        timber.log.Timber.d("Cancel geofence location refine process")
        return Single.fromCallable {
            // blockingGet() yields the failure, or null when the events were sent
            val error = GeofenceRefineLocationForegroundService.sendEnqueuedEvents(safeZoneService).blockingGet()
            if (error == null) {
                timber.log.Timber.i("Sent enqueued safezone events successfully. Stop current refine process.")
            } else {
                timber.log.Timber.w("Failed to send enqueued safezone events.  Stop current refine process.")
                timber.log.Timber.e(error)
            }
            // Reached on both branches, so a failed send still stops the refine and the worker
            // reports success instead of asking for a retry.
            GeofenceRefineLocationForegroundService.stopRefine(appContext)
            ListenableWorker.Result.success()
        }
    }
}
