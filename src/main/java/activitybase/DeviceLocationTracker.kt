/*
 * Keeps the location state of the current profile's devices shown on screen. It chooses per device
 * between real-time tracking with a retry timer and a one-off locate command, and it runs a
 * polling stream when a device's connection is lost. checkDevicesForLocation does the per-device
 * work on the io scheduler and hands a summary pair back to the main thread, which decides whether
 * polling starts and whether views refresh. One-shot requests and the polling stream are held in
 * separate disposable containers. The emptiness of the polling container is the only "polling
 * running" flag, which onPause clears and onDestroy disposes.
 */
package activitybase

import android.os.Handler
import android.os.Looper
import app.family.devicetracking.RealTimeTracker
import app.family.profile.ProfileDeviceFacade
import app.model.result.DeviceHolder
import app.settings.model.TaggedEvent
import app.ui.util.DispatcherProvider
import b.l.e.x.DateFormatter
import b3.d.a.Subscribe
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.LocationData
import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import com.dallenia.safepath.family.core.data.model.command.Notify
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleFromCallable

abstract class DeviceLocationTracker : ProfileBaseActivity() {

    @Inject
    lateinit var profileLocationViewModel: ProfileDeviceFacade

    @Inject
    lateinit var eventBus3: b.g.a.j

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    internal var pendingTask: Runnable? = null
    /**
     * Holds tracking requests, locate commands and the check itself, so onPause can cancel them
     * all at once.
     */
    private val requestDisposables = CompositeDisposable()
    /**
     * Holds at most the polling subscription started here; size() <= 0 is how callers tell that
     * polling is not running.
     */
    private val pollingDisposables = CompositeDisposable()
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Update views for all devices in this activity
     */
    protected abstract fun refreshDeviceViews()

    /** refreshDeviceViews for the polling helpers of this package (PollingCancellationTask). */
    internal fun refreshDevices() = refreshDeviceViews()

    /** What the polling error handler (PollingErrorConsumer) works on. */
    class PollingScope(val tracker: DeviceLocationTracker)

    /**
     * Update views for device
     */
    internal abstract fun onDeviceStatusChanged(connectionState: RealTimeTracker.ConnectionState, device: Device)

    /**
     * Requests real-time tracking for a single device
     */
    internal fun startRealTimeTracking(device: Device) {
        // Requested on io and observed on main; a failed request marks the device ConnectionLost
        // through the view model rather than throwing.
        val disposable = profileLocationViewModel.startRealTimeTracking(device)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                RealtimeRequestLogAction(device),
                Consumer { error ->
                    timber.log.Timber.w(error)
                    profileLocationViewModel.updateRealTimeConnectionState(
                        this@DeviceLocationTracker,
                        RealTimeTracker.ConnectionState.ConnectionLost,
                        device
                    )
                }
            )
        requestDisposables.add(disposable)
    }

    /**
     * Checks devices of current profile for its locations and trackable state
     */
    fun checkDevicesForLocation() {
        // The whole per-device evaluation, including the blocking price-plan lookup, runs inside
        // this callable on the io scheduler.
        val disposable = SingleFromCallable(Callable {
            var isRetryTimerStarted = false
            var onDeviceConnectionLost = false
            val deviceList = profileLocationViewModel.getDevicesByProfile(profileId)
            deviceList.forEach { device ->
                if (profileLocationViewModel.isRealTimeTrackingEnabled(device)) {
                    val pollingDate = profileLocationViewModel.getLastPollingDate(device)
                    val reportIntervalMillis = profileLocationViewModel.getReportIntervalMillis(device.type)
                    // Tracking starts again when there is no polling date or when the time
                    // since it exceeds the report interval value. Otherwise the device is shown as
                    // ConnectionLost.
                    if (pollingDate == null ||
                        DateFormatter.secondsSince(pollingDate) * 1000L > reportIntervalMillis
                    ) {
                        // Cancelling before starting leaves at most one retry timer for the
                        // device; isFirst is passed as false here.
                        stopRetryTimer(device)
                        // Example: with a 60000 ms report interval, a last polling 90 s ago gives
                        // 90000 > 60000 and tracking restarts, while 30 s ago gives 30000 and the
                        // device is shown ConnectionLost.
                        startRetryTimer(device, false)
                        startRealTimeTracking(device)
                        onDeviceStatusChanged(RealTimeTracker.ConnectionState.Connecting, device)
                    } else {
                        onDeviceConnectionLost = true
                        onDeviceStatusChanged(RealTimeTracker.ConnectionState.ConnectionLost, device)
                    }
                    // Set for every real-time device in either branch, so the views are refreshed
                    // on the main thread afterwards.
                    isRetryTimerStarted = true
                } else {
                    // A single locate is needed when the last known location is missing or older than allowed
                    val isSingleLocateNeeded =
                        if (profileLocationViewModel.deviceCapabilitiesHelper.isLocationCapable(device)) {
                            // blockingGet is acceptable only because this runs on the io thread.
                            val allowsSafeZones = profileLocationViewModel.pricePlanService
                                .allowsSafeZones(device.type)
                                .blockingGet()
                            if (allowsSafeZones && !profileLocationViewModel.isRealTimeTrackingEnabled(device)) {
                                // The cast assumes location-capable devices carry LocationData; a
                                // thrown exception ends the whole check and reaches
                                // PollingCheckErrorConsumer.
                                val location = (device.data as LocationData).location
                                // Example: with 300 refresh seconds the limit is 300000 ms, so a
                                // fix 360000 ms old triggers a locate and one 200000 ms old does
                                // not.
                                location == null ||
                                    Calendar.getInstance().timeInMillis - location.time >
                                    TimeUnit.SECONDS.toMillis(
                                        profileLocationViewModel.settingsService.getLocationRefreshSeconds(device.type).toLong()
                                    )
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    if (isSingleLocateNeeded) {
                        // A single update with Notify.Always asks for exactly one fresh fix.
                        val command = LocateCommand()
                        command.setNumUpdates(1)
                        command.setNotify(Notify.Always)
                        profileLocationViewModel.deviceService.sendDeviceCommand(device.udid, command)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.mainThread())
                            .subscribe(
                                SingleLocationRequestAction(device),
                                ErrorLogConsumer
                            ).apply { requestDisposables.add(this) }
                    }
                }
            }
            // First: some real-time device was shown ConnectionLost; second: at least one
            // real-time device was found.
            Pair(onDeviceConnectionLost, isRetryTimerStarted)
        }).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                Consumer { result ->
                    if (result.first && pollingDisposables.size() <= 0) {
                        startDevicesPolling()
                    }
                    if (result.second) {
                        refreshDeviceViews()
                    }
                },
                PollingCheckErrorConsumer
            )
        requestDisposables.add(disposable)
    }

    /**
     * Start periodic updating devices of current profile with their locations
     */
    private fun startDevicesPolling() {
        timber.log.Timber.d("start devices polling")
        // Each tick refreshes the profile's devices; flatMapCompletable lets refreshes from
        // different ticks overlap.
        val disposable = profileLocationViewModel.createPollingTicks()
            .flatMapCompletable {
                val requestTime = Calendar.getInstance().time
                profileLocationViewModel.refreshDevicesByProfileId(profileId)
                    .doOnComplete {
                        timber.log.Timber.d("refresh online devices complete|requested at: $requestTime")
                        refreshDeviceViews()
                    }
                    .doOnError { throwable ->
                        timber.log.Timber.e(throwable)
                        // On a failed refresh only devices without real-time tracking are marked
                        // ConnectionLost, since real-time devices have their own retry timers.
                        val deviceList = profileLocationViewModel.getDevicesByProfile(profileId)
                        deviceList.forEach { device ->
                            if (profileLocationViewModel.isRealTimeTrackingEnabled(device).not()) {
                                onDeviceStatusChanged(RealTimeTracker.ConnectionState.ConnectionLost, device)
                            }
                        }
                    }
                    .onErrorComplete()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                Action {
                    // Reached only if the tick source itself completes.
                    timber.log.Timber.d("devices polling finish")
                    refreshDeviceViews()
                },
                activitybase.PollingErrorConsumer<Throwable>(PollingScope(this))
            )
        pollingDisposables.add(disposable)
    }

    /**
     * Finish [startDevicesPolling]
     */
    internal fun stopDevicesPolling() {
        timber.log.Timber.d("stop devices polling")
        // clear rather than dispose keeps the container usable, so polling can be started again
        // after a pause.
        pollingDisposables.clear()
    }

    /**
     * Each retry the view model fires re-requests real-time tracking for that device.
     */
    internal fun startRetryTimer(device: Device, isFirst: Boolean) {
        timber.log.Timber.d("start retry timer|device: ${device.udid}")
        val callback = object : RealTimeTracker.RetryCallback {
            override fun onRetry(device: Device) {
                timber.log.Timber.d("onNext|device: ${device.udid}")
                startRealTimeTracking(device)
            }
        }
        profileLocationViewModel.startRetryTimer(device, isFirst, callback)
    }

    internal fun stopRetryTimer(device: Device) {
        timber.log.Timber.d("stop retry timer|device: ${device.udid}")
        profileLocationViewModel.cancelRetry(device)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed, not cleared, because the activity is finished and nothing should be added
        // afterwards.
        requestDisposables.dispose()
        pollingDisposables.dispose()
    }

    /**
     * A location response for a real-time device marks it Live and starts polling if none is
     * running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceHolder) {
        val device = event.device
        timber.log.Timber.d("LocationResponseEvent received|device: ${device.udid}")
        if (profileLocationViewModel.isRealTimeTrackingEnabled(device)) {
            onDeviceStatusChanged(RealTimeTracker.ConnectionState.Live, device)
            if (pollingDisposables.size() <= 0) {
                startDevicesPolling()
            }
        }
    }

    protected open fun onProfilesRefreshed() {
        // Override in particular activity
    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels pending requests, every device's retry timer and polling; nothing here
        // restarts them, so checkDevicesForLocation has to be called again.
        requestDisposables.clear()
        profileLocationViewModel.getDevicesByProfile(profileId).forEach {
            stopRetryTimer(it)
        }
        stopDevicesPolling()
    }

    override fun onStop() {
        super.onStop()
        if (eventBus.f(this)) {
            eventBus.m(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // Tags other than these three are ignored.
        when (event.tag) {
            "DEVICES_REFRESHED" -> refreshDeviceViews()
            "SAFEZONES_REFRESHED" -> refreshDeviceViews()
            "PROFILES_REFRESHED" -> onProfilesRefreshed()
        }
    }

    private class RealtimeRequestLogAction(private val device: Device) : Action {
        override fun run() {
            timber.log.Timber.i("realtime location requested for: ${device.udid}")
        }
    }

    private object PollingCheckErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            timber.log.Timber.e(throwable)
        }
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            timber.log.Timber.e(throwable)
        }
    }
}
