/*
 * Shows a pick-up request on a map: the requester's and provider's devices as markers, a style
 * toggle, a directions button and, for the provider, a finish menu item. The UDIDs, pick-up
 * location and notification id are read from the launching intent in onCreate, and every device
 * lookup filters by those two UDIDs. Once the map is ready, and again on each resume, markers are
 * loaded through MarkerMapPresenter and the camera is fitted to them; the camera zoom then decides
 * whether live device polling runs. Polling and retry timers stop in onPause, and the two
 * disposable containers are released in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.draletor

import android.graphics.PointF
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.shared.family.core.main.R
import activitybase.BaseActivity
import app.location.tracking.DeviceSelector
import app.location.tracking.StartPollingCancellationTimer
import app.location.tracking.PollingRefreshTask
import app.location.tracking.DirectionsClickListener
import app.shared.family.core.main.activity.draletor.FinishDraleTorAction
import app.location.tracking.LogErrorConsumer
import app.location.tracking.MarkerMapPresenter
import app.location.tracking.PickUpAcceptDialog
import app.location.tracking.ScreenDataLoader
import app.analytics.userprops.AnalyticsTracker
import app.ui.binding.FrameButtonBinding
import app.ui.binding.ToolbarAppBarBinding
import app.model.result.DeviceHolder
import app.family.devicetracking.RealTimeTracker
import app.family.devicetracking.ToolbarBuilder
import app.map.annotation.AnnotationManager
import app.ui.util.DispatcherProvider
import app.settings.model.TaggedEvent
import app.map.api.LatLng2
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.MapStyle

import b.l.e.x.h

import b3.d.a.c
import b3.d.a.l

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DraleTorNotification
import com.dallenia.safepath.family.core.data.model.DraleTorStatus

import timber.log.Timber

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

private const val EXTRA_PICK_ME_UP_NOTIFICATION = "EXTRA_PICK_ME_UP_NOTIFICATION"

class DraleTorMapActivity : BaseActivity(), MapApi.OnMapReadyCallback2, MapApi.OnCameraChangeListener, MapApi.OnStyleChangedListener {

    @Inject lateinit var mapProvider: MapFactory
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var viewModel: DeviceSelector
    @Inject lateinit var eventBus: c
    @Inject lateinit var draleTorAnnotationManager: MarkerMapPresenter
    @Inject lateinit var schedulerProvider: DispatcherProvider

    /**
     * Set only from the intent extra in onCreate; reading it when the extra was absent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requesterUdid: String
    lateinit var providerUdid: String
    lateinit var pickupLocation: Location
    var notificationId: Long? = null

    /**
     * Holds one-shot work (support checks, location requests, the notification watch); it is
     * cleared only by dispose in onDestroy.
     */
    val pollingDisposables = CompositeDisposable()
    /**
     * Holds the polling tick subscription; its size is the guard that keeps a second polling loop
     * from starting.
     */
    val retryDisposables = CompositeDisposable()

    val mainHandler = Handler(Looper.getMainLooper())

    var retryRunnable: Runnable? = null

    /**
     * Starts at 0, so the first camera change is compared against whatever hasFeature reports for
     * 0.
     */
    var lastZoomLevel = 0

    // Binds the views of activity_pick_me_up_map by hand, failing on the first missing one.
    val binding: FrameButtonBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_pick_me_up_map, null, false)
        // Tracks the id being looked up so the exception can name the first view that was not
        // found, e.g. a layout without map_style_image_view reports that id.
        var missingId = R.id.directions_button
        val button = rootView.findViewById<Button>(missingId)
        if (button != null) {
            missingId = R.id.include2
            val toolbarView = rootView.findViewById<View>(missingId)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarAppBarBinding.bind(toolbarView)
                missingId = R.id.map
                val mapLayout = rootView.findViewById<FrameLayout>(missingId)
                if (mapLayout != null) {
                    missingId = R.id.map_style_image_view
                    val mapStyleImageView = rootView.findViewById<ImageView>(missingId)
                    if (mapStyleImageView != null) {
                        return@lazy FrameButtonBinding(rootView as ConstraintLayout, button, toolbarBinding, mapLayout, mapStyleImageView)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The isInitialized checks avoid an exception when the properties are not set yet; the
        // provider then gets the finish menu, and everyone else, or an unset case, gets a
        // title-only toolbar.
        if (::viewModel.isInitialized && ::providerUdid.isInitialized && viewModel.key == providerUdid) {
            val toolbarBuilder = ToolbarBuilder.create(this)
            toolbarBuilder.withTitle(R.string.pick_me_up_notification_title)
            toolbarBuilder.homeAsUpEnabled = true
            toolbarBuilder.menuRes = R.menu.menu_activity_pick_me_up_map
            toolbarBuilder.onMenuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.menu_pick_me_up_finish) {
                    FinishDraleTorAction(this).run()
                    true
                } else {
                    false
                }
            }
            toolbarBuilder.build()
            return
        }
        val toolbarBuilder = ToolbarBuilder.create(this)
        toolbarBuilder.withTitle(R.string.pick_me_up_notification_title)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    fun getZoomLevel(): Int {
        val mapCenterPoint = getMapCenter()

        // The distance is rounded and held at a floor of 1, e.g. 0.3 gives 1 and 2.6 gives 3.
        return Math.max(Math.round(draleTorAnnotationManager.getDistanceToCenter(mapCenterPoint)), 1)
    }

    fun getMapCenter() = PointF(
            binding.frame.width.toFloat(),
            binding.frame.height / 2F)

    override fun onCameraChange(target: LatLng2, zoom: Double, bearing: Double, tilt: Double) {
        val zoomLevel = getZoomLevel()

        // Acts only when hasFeature flips between the previous and current level: turning on
        // starts the support check (always with true here), turning off stops retry timers and
        // polling.
        if (viewModel.hasFeature(zoomLevel) && !viewModel.hasFeature(lastZoomLevel)) {
            pollDeviceSupport(viewModel.hasFeature(zoomLevel))
        } else if (!viewModel.hasFeature(zoomLevel) && viewModel.hasFeature(lastZoomLevel)) {
            stopAllRetryTimers()
            stopDevicePolling()
        }

        lastZoomLevel = zoomLevel
    }

    fun pollDeviceSupport(pollFeatureEnabled: Boolean) {
        // The per-device scan runs on the default dispatcher and the result is handled on the io
        // dispatcher.
        pollingDisposables.add(Single.just(pollFeatureEnabled)
                .map { enabled ->
                    // First: a device was polled recently enough; second: some device is supported.
                    var isAnyDevicePollRequired = false
                    var isAnyDeviceRefreshRequired = false
                    for (device in viewModel.findDevicesByUdid(providerUdid, requesterUdid)) {
                        if (viewModel.canAccess(device)) {
                            if (enabled) {
                                val lastPollingDate = viewModel.policy.getLastPollingDate(device)
                                // E.g. an interval of 30 seconds becomes 30000 milliseconds before
                                // the comparison below.
                                val intervalMillis = TimeUnit.SECONDS.toMillis(
                                        viewModel.policy.getPollingIntervalSeconds(device.type).toLong())
                                // A device with no last polling date, or failing this check, gets
                                // its retry timer restarted and a fresh location request.
                                if (lastPollingDate != null && h.g0(lastPollingDate) <= intervalMillis) {
                                    isAnyDevicePollRequired = true
                                } else {
                                    stopRetryTimer(device)
                                    startRetryTimer(device, false)
                                    requestRealtimeTracking(device)
                                }
                            } else {
                                stopRetryTimer(device)
                            }
                            // Set for every accessible device whether or not polling is enabled,
                            // so markers are redrawn whenever the provider or requester device is
                            // visible.
                            isAnyDeviceRefreshRequired = true
                        }
                    }

                    s2.j.l.c(isAnyDevicePollRequired, isAnyDeviceRefreshRequired)
                }
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe({ pollingDeviceSupportsPair ->
                    val startPollingFlag = pollingDeviceSupportsPair.a_4 ?: false
                    val refreshRequiredFlag = pollingDeviceSupportsPair.b_4 ?: false
                    // Polling starts only if no polling subscription is live, so repeated checks
                    // do not stack tick streams.
                    if (startPollingFlag && retryDisposables.size() <= 0) {
                        startDevicePolling()
                    }
                    if (refreshRequiredFlag) {
                        refreshDevices(null)
                    }
                }, { error ->
                    Timber.e(error)
                }))
    }

    fun startDevicePolling() {
        // Each tick from the policy becomes one PollingRunnable completable; flatMapCompletable
        // subscribes to each in turn as the ticks arrive.
        retryDisposables.add(viewModel.policy.createPollingTicks()
                .flatMapCompletable(PollingRunnable(this))
                .subscribe({ Timber.d("device polling finish") }, { Timber.e(it) }))
    }

    /**
     * One polling-timer tick: fetches the devices, then PollingRefreshTask checks their real time
     * locations; a failed fetch arms the cancellation timer (StartPollingCancellationTimer).
     */
    class PollingRunnable(val activity: DraleTorMapActivity) : Function<Long, io.reactivex.Completable> {
        override fun apply(tick: Long): io.reactivex.Completable {
            // The time is taken when the tick fires, before the fetch, and passed to
            // PollingRefreshTask.
            val time = Calendar.getInstance().time
            // onErrorComplete turns a failed refresh into completion, so one failure does not end
            // the outer tick stream and stop polling.
            return activity.viewModel.devices.refreshAllDevices()
                    .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                    .observeOn(activity.schedulerProvider.ioDispatcher())
                    .doOnComplete(PollingRefreshTask(this, time))
                    .doOnError(StartPollingCancellationTimer(this))
                    .onErrorComplete()
        }
    }

    fun stopDevicePolling() {
        Timber.d("stop devices polling")
        // clear rather than dispose keeps the container usable, so startDevicePolling can add a
        // new loop later.
        retryDisposables.clear()
        refreshDevices(null)
    }

    fun startRetryTimer(device: Device, cancelPollingOnTimeout: Boolean) {
        Timber.d("start retry timer|device:%s", device.name)
        // Each retry from the policy issues a new location request for the device it reports.
        viewModel.policy.startRetryTimer(device, cancelPollingOnTimeout, object : RealTimeTracker.RetryCallback {
            override fun onRetry(observedDevice: Device) {
                Timber.d("onNext|device:%s", observedDevice.name)
                requestRealtimeTracking(observedDevice)
            }
        })
    }

    fun stopRetryTimer(device: Device?) {
        // A null device is ignored without logging.
        device?.let {
            Timber.d("stop retry timer|device:%s", device.name)
            viewModel.policy.cancelRetry(device)
        }
    }

    fun stopAllRetryTimers() {
        // Looks up the same two UDIDs as polling, so every timer started by pollDeviceSupport is
        // cancelled here.
        val devices: List<Device> = viewModel.findDevicesByUdid(providerUdid, requesterUdid)
        devices.forEach { device -> stopRetryTimer(device) }
    }

    fun refreshDevices(updateCallback: AnnotationManager.UpdateCallback?) {
        Timber.d("refreshDevices")
        val devices: List<Device> = viewModel.findDevicesByUdid(providerUdid, requesterUdid)
        draleTorAnnotationManager.run {
            // Nothing is drawn before the map is attached; the callback is then never invoked, so
            // work chained on it (fitting, polling checks) is skipped too.
            if (isReady()) {
                markerController.loadAnnotations(devices, getMapCenter(), updateCallback)
            }
        }
    }

    fun requestRealtimeTracking(device: Device) {
        // Added to pollingDisposables, so a pending request outlives onPause and is only disposed
        // in onDestroy; failures are logged as warnings.
        pollingDisposables.add(viewModel.policy.requestLocation(device)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe({ Timber.i("realtime tracking requested for: %s", device.name) },
                        { Timber.w(it) }))
    }

    override fun onStyleChanged(style: MapStyle) {
        val bundle = Bundle()
        if (style == MapStyle.Streets) {
            // The icon shows the style a tap switches to, so Streets shows the satellite icon.
            binding.image.setImageResource(R.drawable.ic_map_satellite)
            bundle.putString("Type", "Default")
        } else {
            binding.image.setImageResource(R.drawable.ic_map_default)
            bundle.putString("Type", "Satellite")
        }

        // Re-enables the toggle that onResume disables while it applies the default style.
        binding.image.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the injected fields exist for anything the
        // base class does during creation.
        activityComponent.injectDraleTorMap(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        intent.getParcelableExtra<DraleTorNotification>(EXTRA_PICK_ME_UP_NOTIFICATION)?.let { notification ->
            providerUdid = notification.providerUdid
            requesterUdid = notification.requesterUdid
            pickupLocation = notification.pickupLocation
            notificationId = notification.id
        }

        binding.image.setOnClickListener {
            draleTorAnnotationManager.run {
                if (isReady()) {
                    // Toggles between Streets and Hybrid; any other style also goes to Streets.
                    map.style = when (map.style) {
                        MapStyle.Streets -> MapStyle.Hybrid
                        else -> MapStyle.Streets
                    }
                }
            }
        }

        // The directions button is shown only when the current key matches the provider UDID.
        binding.button.visibility = if (viewModel.key == providerUdid) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.button.setOnClickListener(DirectionsClickListener(this))

        setupViews()

        // Both gestures stay on: the map factory's defaults for a support map fragment.
        val mapFragment: Fragment = mapProvider.newSupportMapFragment(true, true)!!
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.map, mapFragment)
        transaction.commit()

        // The activity is passed as the ready callback, so onMapReady runs once the fragment's map
        // is available.
        mapProvider.loadMapFragment(this, mapFragment)

        analytics.logEvent("DraleTorMapPgView")

        // Watches this screen's pick-up notification: once it is no longer pending, the finish
        // confirmation (PickUpAcceptDialog) is offered, once.
        pollingDisposables.add(viewModel.draleTorService.getNotifications()
                .filter { notifications -> notifications.any { it.id == notificationId && it.status != DraleTorStatus.Pending } }
                .firstElement()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        { dialog(PickUpAcceptDialog(this@DraleTorMapActivity)) },
                        LogErrorConsumer))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)

        // The item exists only in the provider's toolbar menu; otherwise the null result skips the
        // styling.
        menu.findItem(R.id.menu_pick_me_up_finish)?.let {
            val spannableTitle = SpannableString(it.title)
            // The span covers the whole title, from 0 to its length.
            spannableTitle.setSpan(ForegroundColorSpan(getColor(R.color.H)), 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.title = spannableTitle
        }

        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing makes both containers reject later additions, so nothing can be subscribed
        // after this point.
        pollingDisposables.dispose()
        retryDisposables.dispose()
    }

    @l(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceHolder: DeviceHolder) {
        val device = deviceHolder.device

        Timber.d("LocationResponseEvent received|device:%s", device.name)

        // Polling starts only if the map is ready, the device can be tracked continuously, the
        // current zoom has the feature and no polling loop is live.
        if (draleTorAnnotationManager.isReady()) {
            if (viewModel.policy.canTrackContinuously(device)) {
                if (viewModel.hasFeature(getZoomLevel()) && retryDisposables.size() <= 0) {
                    startDevicePolling()
                }
            }
        }
    }

    @l(threadMode = ThreadMode.MAIN)
    fun onEvent(taggedEvent: TaggedEvent) {
        // Only the DEVICES_REFRESHED tag is handled; other tags are ignored.
        when (taggedEvent.tag) {
            "DEVICES_REFRESHED" -> refreshDevices(null)
        }
    }

    override fun onPause() {
        super.onPause()
        eventBus.m(this)
        // Timers are stopped before polling, and stopDevicePolling then redraws the markers.
        stopAllRetryTimers()
        stopDevicePolling()
    }

    override fun onResume() {
        super.onResume()
        eventBus.k(this)

        val annotationManager = draleTorAnnotationManager

        // Before the map is ready nothing runs here; onMapReady does the first load instead.
        if (annotationManager.isReady()) {
            val defaultStyle = mapProvider.getDefaultStyle()
            if (defaultStyle != annotationManager.map.style) {
                annotationManager.map.style = mapProvider.getDefaultStyle()
                // The toggle stays disabled until onStyleChanged reports the new style.
                binding.image.isEnabled = false
            }

            val callback = object : AnnotationManager.UpdateCallback {
                override fun onUpdateFinished() {
                    fitMapToDevices()

                    // Runs after the markers are loaded and fitted, so the zoom used for
                    // hasFeature reflects the fitted camera.
                    pollDeviceSupport(viewModel.hasFeature(getZoomLevel()))
                }
            }

            Timber.d("loadData")
            refreshDevices(ScreenDataLoader(this, callback))
        }
    }

    override fun onMapReady(map: MapApi) {
        Timber.d("onMapReady")

        draleTorAnnotationManager.run {
            setMap(map)

            // The activity receives camera-idle updates, which drive onCameraChange and so the
            // start and stop of polling.
            this.map.setOnCameraIdleListener(this@DraleTorMapActivity)

            binding.image.visibility = View.VISIBLE
            binding.image.setImageResource(if (map.style == MapStyle.Streets) R.drawable.ic_map_satellite else R.drawable.ic_map_default)
        }

        val callback = object : AnnotationManager.UpdateCallback {
            override fun onUpdateFinished() {
                // On first load only the camera is fitted; the polling check follows through
                // onCameraChange or onResume.
                fitMapToDevices()
            }
        }

        Timber.d("loadData")
        refreshDevices(ScreenDataLoader(this, callback))
    }

    private fun fitMapToDevices() {
        with(draleTorAnnotationManager) {
            // Starts from the device markers' cluster bounds.
            val boundsBuilder = mapFactory.newLatLngBoundsBuilder().include(markerController.clusterBounds.latLngs)

            if (mapState.hasMap()) {
                // The pick-up location marker's bounds join the device markers when a map state exists.
                boundsBuilder.include(mapState.clusterBounds.latLngs)
            }

            // Half the marker size is used as padding when fitting bounds.
            zoomToBounds(boundsBuilder, markerController.markerSize / 2)
        }
    }
}
