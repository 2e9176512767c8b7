/*
 * Sends queued safe-zone events and, when needed, replaces the unique periodic schedule with one
 * using clientConfigurationService.pageSize as its interval in minutes. Each request carries the
 * interval it was built with in its input data, so every run compares that value with the current
 * setting; a non-empty WORKER_TYPE_KEY forces rescheduling. Injection happens first, and all
 * blocking work runs inside the callable once the Single is subscribed. The run reports success
 * even when the send failed.
 */
package com.dallenia.safepath.family.core.workers.location

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.family.devices.AppSettings
import app.family.devices.SafeZoneRepository
import app.events.SafeZoneEventQueue
import com.dallenia.safepath.family.core.workers.base.BaseSessionRxWorker
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GeofenceSendEventsWorker(
        appContext: Context,
        workerParams: WorkerParameters
) : BaseSessionRxWorker(appContext, workerParams) {

    @Inject
    lateinit var safeZoneService: SafeZoneRepository

    @Inject
    lateinit var clientConfigurationService: AppSettings

    override fun onCreateWorkLoggedIn(): Single<ListenableWorker.Result> {
        workerComponent.injectGeofenceSendEvents(this)

        return Single.fromCallable {
            // Any non-empty string under this key forces rescheduling; a missing or empty value
            // leaves the decision to the interval comparison.
            val workerWasTriggeredInBackground = !inputData.getString("WORKER_TYPE_KEY").isNullOrEmpty()

            // blockingGet() yields the failure, or null when the events were sent
            val sendError = SafeZoneEventQueue.sendEnqueued(safeZoneService).blockingGet()

            // Every run of this worker is the periodic work AppBootstrap enqueues under
            // "geofence_send_events_periodic_worker_tag" (KEEP); this run reschedules it.
            // A request without this key reads as 0, so any non-zero configured interval
            // counts as changed.
            val oldPageSizeMinutes = inputData.getLong("WORKER_TIME_INTERVAL_MINUTES", 0L)
            // Example: a run built with 15 and a current setting of 30 differs, so the work is
            // rebuilt at 30; a setting of 15 matches and, unless forced, nothing is enqueued.
            val newPageSizeeMinutes = clientConfigurationService.pageSize.toLong()
            // Reschedule the periodic work when forced or when the configured interval changed
            if (!isStopped
                    && (workerWasTriggeredInBackground || oldPageSizeMinutes != newPageSizeeMinutes)) {
                // WorkManager's minimum periodic interval is 15 minutes, so a setting of 10
                // (600000 ms), zero or a negative value lands in the else branch and the existing
                // schedule is left alone.
                if (TimeUnit.MINUTES.toMillis(newPageSizeeMinutes) >= PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                    timber.log.Timber.tag("geofence_send_events_periodic_worker_tag")
                            .i("worker rescheduled with new interval: " + newPageSizeeMinutes + " minutes")
                    // The 5-minute flex lets WorkManager run each period anywhere within its last
                    // five minutes.
                    val builder = PeriodicWorkRequestBuilder<GeofenceSendEventsWorker>(newPageSizeeMinutes, TimeUnit.MINUTES,
                            5, TimeUnit.MINUTES)
                    builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    // Only the interval is stored, so rescheduled runs carry no WORKER_TYPE_KEY
                    // and reschedule again only when the setting changes.
                    builder.setInputData(workDataOf("WORKER_TIME_INTERVAL_MINUTES" to newPageSizeeMinutes))
                    // REPLACE swaps whatever periodic work holds this name for the new request.
                    WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("geofence_send_events_periodic_worker_tag",
                            ExistingPeriodicWorkPolicy.REPLACE, builder.build())
                } else {
                    timber.log.Timber.tag("geofence_send_events_periodic_worker_tag")
                            .e("worker not rescheduled, interval not valid: " + newPageSizeeMinutes)
                }
            }

            sendError.let {
                if (it == null) {
                    timber.log.Timber.i("Sent enqueued safezone events successfully.")
                } else {
                    timber.log.Timber.w(it, "Failed to send enqueued safezone events.")
                }
            }
            ListenableWorker.Result.success()
        }
    }
}
