package com.dallenia.safepath.family.core.services.foreground

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.family.devices.DeviceRepository
import app.location.LocationStore
import app.location.WeakLocationCallback
import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import com.dallenia.safepath.family.core.workers.location.LocateWorker
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Answers a locate command (action START, command in the EXTRA_LOCATE_COMMAND bundle): it sends
 * the device status with each fresh location, at the command's interval, until numUpdates
 * locations were sent or LocateWorker stops it after the command's timeout.
 */
class LocateForegroundService : BaseForegroundService() {

    @Inject lateinit var locationStore: LocationStore
    @Inject lateinit var deviceService: DeviceRepository

    private val disposables = CompositeDisposable()
    private var remainingUpdates = Int.MAX_VALUE

    private val locationCallback: b.l.a.b.i.h = object : b.l.a.b.i.h() {
        override fun a(locationResult: LocationResult) {
            val location = locationResult.lastLocation ?: return
            if (remainingUpdates <= 0) return
            remainingUpdates--
            locationStore.saveLastLocation(location)
            val last = remainingUpdates <= 0
            disposables.add(deviceService.refreshDeviceProfiles()
                .subscribeOn(Schedulers.io())
                .subscribe({ if (last) stopLocating(applicationContext) },
                    { timber.log.Timber.w(it); if (last) stopLocating(applicationContext) }))
        }
    }
    private val weakCallback: WeakLocationCallback = WeakLocationCallback(locationCallback)

    companion object {
        private const val LOCATE_WORK = "locate_request_worker_tag"

        @JvmStatic
        fun stopLocating(context: Context) {
            context.stopService(Intent(context, LocateForegroundService::class.java))
        }
    }

    override val notificationId = 12

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        component.inject(this)
        super.onCreate()
        startForegroundWith(LocationUpdateNotification(this, "LOCATE"))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundWith(LocationUpdateNotification(this, "LOCATE"))
        val command = intent?.getBundleExtra("EXTRA_LOCATE_COMMAND")?.getParcelable<LocateCommand>("EXTRA_LOCATE_COMMAND")
        if (intent?.action != "START" || command == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        remainingUpdates = command.numUpdates?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val request = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(TimeUnit.SECONDS.toMillis((command.interval ?: 5).toLong()))
        locationStore.stopLocationUpdates(weakCallback)
        locationStore.startLocationUpdates(request, weakCallback)
        val timeoutSeconds = (command.timeout ?: 0).toLong()
        if (timeoutSeconds > 0) {
            val locateWorker = OneTimeWorkRequestBuilder<LocateWorker>()
                .setInitialDelay(timeoutSeconds, TimeUnit.SECONDS)
                .setInputData(Data.Builder().putLong("EXTRA_TIMEOUT_SECONDS", timeoutSeconds).build())
                .build()
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(LOCATE_WORK, ExistingWorkPolicy.REPLACE, locateWorker)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        locationStore.stopLocationUpdates(weakCallback)
        disposables.dispose()
        super.onDestroy()
    }
}
