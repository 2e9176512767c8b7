/*
 * Runs the screen where the user requests a pick-up: a map, a list of drivers, the pick-up address
 * and a pick-up date and time. onCreate asks for location permissions, onStart attaches a new map
 * fragment and subscribes to the driver list, and onMapReady hands the map to both map managers.
 * Location updates, picker results and address lookups all write the shared fields
 * selectedLocation, selectedAddress and pickUpDate, and those fields decide when the send button
 * is enabled. startDisposables lasts from onStart to onStop, while disposables lasts until
 * onDestroy. A main-thread handler shows an error if no location arrives in time.
 */
package app.draletor.location

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.AppSettings
import app.family.devices.DeviceRepository
import app.location.LocationUtils
import app.location.tracking.LocationTracker
import app.location.tracking.MarkerMapPresenter
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.MapStyle
import app.map.manager.DeviceMapViewManager
import app.permission.prompts.DraleTorScheduleDialog
import app.ui.binding.ProgressListBinding
import app.ui.lists.DraleTorDriverAdapter
import app.ui.util.DispatcherProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.mikhaellopez.circularimageview.CircularImageView
import com.pnikosis.materialishprogress.ProgressWheel
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.Device
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.DeviceMapClickListener

/**
 * The injected managers call back into the map, style, location and driver-click methods here, and
 * those methods use binding, so callbacks are only valid after onCreateView has set it.
 */
class DraleTorRequestFragment : BaseFragment(), MapApi.OnMapReadyCallback2, LocationTracker.LocationView,
    LocationTracker.LocationUpdateListener, DraleTorDriverAdapter.DriverClickListener,
    MapApi.OnStyleChangedListener {

    /**
     * Provides the permission manager, rxPermissions, draleTorService, locationManager and
     * requestLocation that this fragment uses; onDestroy stops its location updates.
     */
    @Inject
    lateinit var draleTorRequestViewModel: LocationTracker

    @Inject
    internal lateinit var mapProvider: MapFactory

    @Inject
    internal lateinit var deviceService: DeviceRepository

    @Inject
    internal lateinit var locationMapManager: DeviceMapViewManager

    @Inject
    internal lateinit var deviceDetailsAnnotationManager: MarkerMapPresenter

    /**
     * Only passed to AvatarHelper.loadAvatarFromUrl in onStart.
     */
    @Inject
    internal lateinit var requestManager: b.g.a.j

    /**
     * Its schemaVersion is read as a number of seconds for the no-location timeout in
     * onLocationUpdateStarted.
     */
    @Inject
    internal lateinit var clientConfigurationService: AppSettings

    @Inject
    internal lateinit var schedulerProvider: DispatcherProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var preferences: SharedPreferences

    // The schedule dialog that DeviceMapClickListener shows; its result returns with request code 12.
    lateinit var draleTorScheduleDialogFragment: DraleTorScheduleDialog

    // Set by DriverListConsumer once the available drivers are loaded.
    internal var draleTorDriverListAdapter: DraleTorDriverAdapter? = null

    /**
     * Set from the EXTRA_DEVICE_UDID argument; it stays null when the argument is missing.
     */
    private var deviceUdid: String? = null
    /**
     * Starts as the device from the argument and is replaced by onDriverClick; it can be null if
     * the lookup finds nothing.
     */
    @JvmField internal var selectedDevice: Device? = null
    /**
     * Stays null until the date picker returns with code 12; when it is set, onStart re-renders
     * the text.
     */
    @JvmField internal var pickUpDate: Date? = null
    @JvmField internal var lastLocation: Location? = null

    /**
     * Filled by showAddress or by the location picker result; when it is non-null at onStart, the
     * address is shown again and sending is enabled.
     */
    @JvmField internal var selectedAddress: String? = null
    /**
     * Holds the permission subscription for the whole fragment lifetime and is disposed in
     * onDestroy. startDisposables is replaced on every onStart and disposed on onStop.
     */
    @JvmField internal val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private var startDisposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * The handler is bound to the main looper, so the timeout runnable can touch views and show a
     * dialog.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    // Shown when no location update arrives within the configured timeout
    private val noLocationRunnable: Runnable = object : Runnable {
        override fun run() {
            // Dismissing this dialog calls onLocationUpdateStopped through onDismiss, which clears
            // any other pending timeout posts.
            showErrorDialog(R.string.error_no_location)
        }
    }

    internal lateinit var binding: ProgressListBinding
    @JvmField internal var selectedLocation: Location? = null
    /**
     * Comes from the location picker result and defaults to false when the extra is absent.
     */
    internal var safezoneSelected: Boolean = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every @Inject field is set before onCreate reads
        // deviceService and analytics.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new schedule dialog is built on each onCreate with the injected analytics; its result
        // comes back through onActivityResult with code 12.
        draleTorScheduleDialogFragment = DraleTorScheduleDialog(analytics)
        arguments?.getString("EXTRA_DEVICE_UDID")?.let {
            deviceUdid = it
            selectedDevice = deviceService.getDevice(it)
        }
        // The permission request is kept in disposables so it outlives stop/start cycles. Granted
        // results go to LocationPermissionHandler and errors go to ErrorLogger.
        disposables.add(
            draleTorRequestViewModel.runtimePermissionsManager
                .requestLocationPermissions(draleTorRequestViewModel.rxPermissions.get())
                .subscribe(LocationPermissionHandler<Map<String, b.u.a.a>>(this), ErrorLogger)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_pick_me_up_request, container, false)

        // Fails with the resource name of the first view missing from the layout
        fun <T : View> findRequiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The layout root must be a ConstraintLayout, or the cast throws. The views are passed to
        // ProgressListBinding in the exact order its constructor expects.
        binding = with(view as ConstraintLayout) {
            ProgressListBinding(
                this,
                findRequiredView<ImageView>(R.id.map_style_image_view),
                findRequiredView<RecyclerView>(R.id.pick_me_up_drivers_recycler_view),
                findRequiredView<Guideline>(R.id.pick_up_22HeightGuideline),
                findRequiredView<Guideline>(R.id.pick_up_29HeightGuideline),
                findRequiredView<Guideline>(R.id.pick_up_36HeightGuideline),
                findRequiredView<Guideline>(R.id.pick_up_52HeightGuideline),
                findRequiredView<ConstraintLayout>(R.id.pick_up_address_container),
                findRequiredView<ProgressWheel>(R.id.pick_up_address_progress_bar),
                findRequiredView<TextView>(R.id.pick_up_address_text_view),
                findRequiredView<CircularImageView>(R.id.pick_up_avatar_image_view),
                findRequiredView<ImageView>(R.id.pick_up_calendar_image),
                findRequiredView<TextView>(R.id.pick_up_date_time_text),
                findRequiredView<TextView>(R.id.pick_up_explanation_text),
                findRequiredView<FrameLayout>(R.id.pick_up_map),
                findRequiredView<ImageView>(R.id.pick_up_search_location_image),
                findRequiredView<TextView>(R.id.pick_up_tap_to_select_text),
                findRequiredView<TextView>(R.id.pick_up_title_text_view),
                findRequiredView<ImageView>(R.id.pick_up_when_image),
                findRequiredView<TextView>(R.id.pick_up_when_text),
                findRequiredView<Button>(R.id.send_request_button),
                findRequiredView<ConstraintLayout>(R.id.time_picker_container)
            )
        }

        return binding.root
    }

    /**
     * Called from onMapReady and onStyleChanged so the toolbar follows the map style. Without a
     * map, style is null and the gradient default is used.
     */
    override fun setupContent() {

        var backgroundRes = R.style.SafePath_Toolbar_GradientH_ColorC

        val style = if (locationMapManager.hasMap()) locationMapManager.map.style else null


        if (style == MapStyle.Hybrid) {
            backgroundRes = R.style.SafePath_Toolbar_Black40_ColorH
        }

        val toolbarBuilder = ToolbarBuilder.from(activity)
        toolbarBuilder.setStyle(backgroundRes)
        toolbarBuilder.setTitle(R.string.pick_me_up_toolbar)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.build()
    }

    override fun onStart() {
        super.onStart()

        // The avatar shown comes from deviceService.get(), not from selectedDevice.
        val device = deviceService.get()

        AvatarHelper.loadAvatarFromUrl(requestManager, binding.pickUpAvatarImageView, device.imageUrl)

        // The manager is reset before each new map fragment; onMapReady later gives it the new
        // map.
        locationMapManager.reset()
        // A null fragment means nothing is attached and no onMapReady follows from this start.
        val fragment = mapProvider.newSupportMapFragment(false, false)
        if (fragment != null) {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                replace(R.id.pick_up_map, fragment)
                commit()
            }

            // Passes this fragment as the callback, so the loaded map arrives in onMapReady.
            mapProvider.loadMapFragment(this, fragment)
        }

        // Each start adds a providers subscription that lives until the matching onStop.
        startDisposables = io.reactivex.disposables.CompositeDisposable()
        // Work is subscribed on the default dispatcher and observed on the io one.
        // DriverListConsumer receives each list, AdultsErrorLogger receives errors, and RequestMax
        // asks for an unbounded number of items.
        startDisposables.add(draleTorRequestViewModel.draleTorService.getDevices()
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ioDispatcher())
            .subscribe(DriverListConsumer(this), AdultsErrorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        )

        // Sending stays disabled until an address is known; the block below enables it again right
        // away when an earlier address is kept.
        binding.sendRequestButton.isEnabled = false

        selectedAddress?.let {
            binding.pickUpAddressProgressBar.visibility = View.INVISIBLE
            binding.pickUpAddressTextView.visibility = View.VISIBLE
            binding.pickUpAddressTextView.text = it
            binding.sendRequestButton.isEnabled = true
        }

        pickUpDate?.let { updateDateTimeText() }

        // All four views share one listener class, and the first argument tells them apart.
        binding.mapStyleImageView.setOnClickListener(DeviceMapClickListener(0, this))
        binding.pickUpSearchLocationImage.setOnClickListener(DeviceMapClickListener(1, this))
        binding.pickUpCalendarImage.setOnClickListener(DeviceMapClickListener(2, this))
        binding.sendRequestButton.setOnClickListener(DeviceMapClickListener(3, this))
        analytics.logEvent("DraleTorPgView")
    }

    override fun onStop() {
        startDisposables.dispose()
        super.onStop()
    }

    /**
     * Reads the style from deviceDetailsAnnotationManager's map rather than the argument. The icon
     * shows the other style, so Streets gets the satellite icon. Then setupContent updates the
     * toolbar.
     */
    override fun onStyleChanged(mapStyle: MapStyle) {
        if (deviceDetailsAnnotationManager.hasMap()) {
            val style = deviceDetailsAnnotationManager.map.style
            binding.mapStyleImageView.setImageResource(if (style == MapStyle.Streets) R.drawable.ic_map_satellite else R.drawable.ic_map_default)
            binding.mapStyleImageView.visibility = View.VISIBLE
            binding.mapStyleImageView.isEnabled = true

            setupContent()
        }
    }

    /**
     * Both managers get the same map. If a location was already chosen, the camera moves there
     * first and zooms to a normalized 16.5 only after that move finishes.
     */
    override fun onMapReady(map: MapApi) {
        timber.log.Timber.d("onMapReady")
        locationMapManager.map = map

        deviceDetailsAnnotationManager.setMap(map)

        selectedLocation?.let {
            locationMapManager.moveCamera(u2.d.i0.a.R(it), null, object : DeviceMapViewManager.OnCameraMoveFinishedListener {
                override fun onCameraMoveFinished() {
                    locationMapManager.zoomTo(mapProvider.getNormalizedZoom(16.5f), 500)
                }
            })
        }

        binding.mapStyleImageView.visibility = View.VISIBLE
        binding.mapStyleImageView.setImageResource(if (map.style == MapStyle.Streets) R.drawable.ic_map_satellite else R.drawable.ic_map_default)
        setupContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Location updates are stopped before the fragment-lifetime subscriptions are disposed.
     */
    override fun onDestroy() {
        super.onDestroy()

        draleTorRequestViewModel.run {
            locationManager.stopLocationUpdates(locationCallbackWrapper)
            listener?.let { onLocationUpdateStopped() }
        }

        disposables.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 13 is the location picker, 12 is the date picker and 11 is the location settings
        // resolution started in resolveLocationException.
        when (requestCode) {
            // Picked pick-up location
            13 -> {
                // With no data, the earlier selection and the button state stay as they were.
                data?.run {
                    selectedLocation = getParcelableExtra("EXTRA_LOCATION")
                    selectedAddress = getStringExtra("EXTRA_SELECTED_ADDRESS_NAME")
                    safezoneSelected = getBooleanExtra("EXTRA_PICK_ME_UP_SAFEZONE_SELECTED", false)
                    binding.sendRequestButton.isEnabled = true
                }
            }

            // Picked pick-up date and time
            12 -> {
                pickUpDate = data?.getSerializableExtra("EXTRA_DATE_TIME") as Date
                updateDateTimeText()
            }

            // Result of the location settings resolution
            11 -> requestPickUp(resultCode == Activity.RESULT_OK)
        }
    }

    /**
     * Chooses the pattern from the device's 24-hour setting, so the same time renders as, for
     * example, 14:05 or 2:05 PM after the weekday, day and month. Locale.getDefault sets the day
     * and month names.
     */
    private fun updateDateTimeText() {
        pickUpDate?.let {
            var dateFormat: SimpleDateFormat? = null
            if (DateFormat.is24HourFormat(activity)) {
                dateFormat = SimpleDateFormat("EEE, d MMM - HH:mm", Locale.getDefault())
            } else {
                dateFormat = SimpleDateFormat("EEE, d MMM - h:mm a", Locale.getDefault())
            }

            binding.pickUpDateTimeText.text = dateFormat.format(it)
        }
    }

    /**
     * Each update overwrites selectedLocation, including a location chosen through the picker,
     * then moves the camera and zooms the same way onMapReady does.
     */
    override fun onLocationUpdated(location: Location) {
        timber.log.Timber.i("onLocationUpdate: %s", LocationUtils.describe(location))
        selectedLocation = location
        lastLocation = location
        locationMapManager.moveCamera(u2.d.i0.a.R(location), null, object : DeviceMapViewManager.OnCameraMoveFinishedListener {
            override fun onCameraMoveFinished() {
                locationMapManager.zoomTo(mapProvider.getNormalizedZoom(16.5f), 500)
            }
        })
    }

    // A fix accurate enough ends the updates, so the no-location timeout is cancelled.
    override fun onLocationFixed() {
        onLocationUpdateStopped()
    }

    /**
     * Posts the no-location timeout. For example, a schemaVersion of 30 gives a delay of 30000 ms.
     * Calling this twice posts the runnable twice.
     */
    fun onLocationUpdateStarted() {
        timber.log.Timber.i("onLocationUpdateStarted")
        handler.postDelayed(noLocationRunnable, TimeUnit.SECONDS.toMillis(clientConfigurationService.schemaVersion.toLong()))
    }

    /**
     * removeCallbacks drops every pending post of the runnable, so one call also cancels repeated
     * starts.
     */
    fun onLocationUpdateStopped() {
        timber.log.Timber.i("onLocationUpdateStopped")
        handler.removeCallbacks(noLocationRunnable)
    }

    /**
     * The spinner takes the address text's place while an address lookup is running.
     */
    override fun showProgress() {
        binding.pickUpAddressProgressBar.visibility = View.VISIBLE
        binding.pickUpAddressTextView.visibility = View.INVISIBLE
    }

    /**
     * Keeps the formatted address in selectedAddress so onStart can restore it, and enables
     * sending.
     */
    override fun showAddress(address: Address) {
        binding.pickUpAddressProgressBar.visibility = View.INVISIBLE
        binding.pickUpAddressTextView.visibility = View.VISIBLE

        selectedAddress = b.l.e.x.h.o0(address)
        binding.pickUpAddressTextView.text = selectedAddress
        binding.sendRequestButton.isEnabled = true
    }

    /**
     * Hides both the spinner and the text but leaves the send button state unchanged.
     */
    override fun showError() {
        binding.pickUpAddressProgressBar.visibility = View.INVISIBLE
        binding.pickUpAddressTextView.visibility = View.INVISIBLE
    }

    /**
     * The lookup result replaces selectedDevice even when it is null.
     */
    override fun onDriverClick(slectedDriverId: String) {
        selectedDevice = deviceService.getDevice(slectedDriverId)
    }

    /**
     * Reached only through request code 11. A declined resolution shows the same error as the
     * location timeout.
     */
    private fun requestPickUp(isLocationEnabled: Boolean) {
        if (isLocationEnabled) {
            draleTorRequestViewModel.requestLocation(RequestSuccessListener(this), RequestFailureListener(this))
        } else {
            showErrorDialog(R.string.error_no_location)
        }
    }

    /**
     * Only an ApiException with RESOLUTION_REQUIRED starts the system resolution, which returns
     * with code 11; other exceptions leave the screen unchanged.
     */
    internal fun resolveLocationException(e: Exception) {
        if (e is ApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                (e as ResolvableApiException).startResolutionForResult(activity, 11)
            } catch (se: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * The dialog is built through listener?.transform, so nothing is shown when listener is null.
     * It gets the message, an OK negative button and the dismiss hook.
     */
    internal fun showErrorDialog(messageId: Int) {
        timber.log.Timber.i("showNoLocationError")
        listener?.transform(x2.o.b.l<MaterialDialog, MaterialDialog> { shown ->
            val dialog = shown as MaterialDialog
            dialog.message(messageId)
            dialog.negativeButton(R.string.ok)
            dialog.setOnDismissListener(this@DraleTorRequestFragment::onDismiss)
            dialog
        })
    }

    /**
     * Closing the error dialog clears any pending no-location timeout so the error is not shown
     * again.
     */
    private fun onDismiss(dialog: DialogInterface) {
        onLocationUpdateStopped()
    }
}
