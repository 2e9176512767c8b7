package com.dallenia.safepath.family.core.services.foreground

import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.events.SafeZoneEventQueue
import app.events.SafeZoneStorage
import app.family.devices.SafeZoneRepository
import app.location.LocationStore
import app.location.WeakLocationCallback
import com.dallenia.safepath.family.core.data.model.notification.SafeZoneEvent
import com.dallenia.safepath.family.core.workers.location.GeofenceRefineLocationWorker
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Refines a geofence transition: the event waits in SafeZoneStorage while the service gets a fresh
 * location, then goes out with that location through SafeZoneEventQueue. When no location comes
 * in time, GeofenceRefineLocationWorker sends what is queued and stops the service.
 */
class GeofenceRefineLocationForegroundService : BaseForegroundService() {

    @Inject lateinit var locationStore: LocationStore
    @Inject lateinit var safeZoneService: SafeZoneRepository

    private val disposables = CompositeDisposable()
    private var refined = false

    private val locationCallback: b.l.a.b.i.h = object : b.l.a.b.i.h() {
        override fun a(locationResult: LocationResult) {
            val location = locationResult.lastLocation ?: return
            if (refined) return
            refined = true
            locationStore.stopLocationUpdates(weakCallback)
            locationStore.saveLastLocation(location)
            WorkManager.getInstance(applicationContext).cancelUniqueWork(TIMEOUT_WORK)
            val event = SafeZoneStorage.getRefineSafeZoneEvent()
            val send = if (event != null) {
                event.location = location
                event.date = Date(location.time)
                SafeZoneEventQueue.enqueueAndSend(event, safeZoneService)
            } else {
                sendEnqueuedEvents(safeZoneService)
            }
            disposables.add(send.subscribeOn(Schedulers.io())
                .subscribe({ stopRefine(applicationContext) }, { timber.log.Timber.e(it); stopRefine(applicationContext) }))
        }
    }
    private val weakCallback: WeakLocationCallback = WeakLocationCallback(locationCallback)

    companion object {
        private const val TIMEOUT_WORK = "geofence_refine_location_worker_tag"
        private const val TIMEOUT_SECONDS = 60L

        /** Keeps the event as the one being refined and starts the service for a fresh location. */
        @JvmStatic
        fun startRefine(context: Context, event: SafeZoneEvent) {
            SafeZoneStorage.setRefineSafeZoneEvent(event)
            SafeZoneStorage.setRefineStartTime(System.currentTimeMillis())
            ContextCompat.startForegroundService(context, Intent(context, GeofenceRefineLocationForegroundService::class.java))
        }

        @JvmStatic
        fun sendEnqueuedEvents(safeZoneService: SafeZoneRepository): Completable =
            SafeZoneEventQueue.sendEnqueued(safeZoneService)

        /** Ends the refine process: the stored event is dropped and the service stops. */
        @JvmStatic
        fun stopRefine(context: Context) {
            SafeZoneStorage.setRefineSafeZoneEvent(null)
            context.stopService(Intent(context, GeofenceRefineLocationForegroundService::class.java))
        }
    }

    override val notificationId = 11

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        component.inject(this)
        super.onCreate()
        startForegroundWith(LocationUpdateNotification(this, "GEOFENCE_REFINE_LOCATION"))
        val request = OneTimeWorkRequestBuilder<GeofenceRefineLocationWorker>()
            .setInitialDelay(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(TIMEOUT_WORK, ExistingWorkPolicy.REPLACE, request)
        locationStore.startLocationUpdates(
            LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000L),
            weakCallback
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundWith(LocationUpdateNotification(this, "GEOFENCE_REFINE_LOCATION"))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        locationStore.stopLocationUpdates(weakCallback)
        disposables.dispose()
        super.onDestroy()
    }
}
