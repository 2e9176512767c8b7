package com.dallenia.safepath.family.core.services.foreground

import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.family.devices.DeviceRepository
import app.location.LocationStore
import app.location.WeakLocationCallback
import com.dallenia.safepath.family.core.workers.location.StatusLocationRefreshWorker
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Gets a fresh location and sends the device status with it. StatusLocationRefreshWorker stops the
 * service after a timeout and sends the status with the last known location instead.
 */
class StatusLocationForegroundService : BaseForegroundService() {

    @Inject lateinit var locationStore: LocationStore
    @Inject lateinit var deviceService: DeviceRepository

    private val disposables = CompositeDisposable()
    private var sent = false

    private val locationCallback: b.l.a.b.i.h = object : b.l.a.b.i.h() {
        override fun a(locationResult: LocationResult) {
            val location = locationResult.lastLocation ?: return
            if (sent) return
            sent = true
            locationStore.stopLocationUpdates(weakCallback)
            locationStore.saveLastLocation(location)
            WorkManager.getInstance(applicationContext).cancelUniqueWork(TIMEOUT_WORK)
            disposables.add(deviceService.refreshDeviceProfiles()
                .subscribeOn(Schedulers.io())
                .subscribe({ stopSelf() }, { timber.log.Timber.w(it); stopSelf() }))
        }
    }
    private val weakCallback: WeakLocationCallback = WeakLocationCallback(locationCallback)

    companion object {
        private const val TIMEOUT_WORK = "status_location_refresh_worker_tag"
        private const val TIMEOUT_SECONDS = 60L

        @JvmStatic
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, StatusLocationForegroundService::class.java))
        }

        @JvmStatic
        fun startStatusRefresh(context: Context) = start(context)
    }

    override val notificationId = 10

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        component.inject(this)
        super.onCreate()
        startForegroundWith(LocationUpdateNotification(this, "STATUS_LOCATION"))
        val request = OneTimeWorkRequestBuilder<StatusLocationRefreshWorker>()
            .setInitialDelay(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(TIMEOUT_WORK, ExistingWorkPolicy.REPLACE, request)
        locationStore.startLocationUpdates(
            LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000L),
            weakCallback
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundWith(LocationUpdateNotification(this, "STATUS_LOCATION"))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        locationStore.stopLocationUpdates(weakCallback)
        disposables.dispose()
        super.onDestroy()
    }
}
