/*
 * Shows one family member's device on a map and asks that device for a fresh location. onCreate
 * reads the profile ID and device UDID from the intent and looks both up through the view model's
 * services. It finishes the screen when the profile ID or device is missing; otherwise it loads
 * the map fragment and sends a single locate command. The map arrives in onMapReady, which hands
 * it to the camera manager and the annotation manager, and from then on hasMap() gates drawing and
 * style handling. updateStatusView turns one of four states into status text, a timestamp line and
 * an action button. A pending timeout on the main handler is cleared by resetLocatingState, which
 * runs on each DeviceHolder event and in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.profile

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import app.settings.model.TaggedEvent
import app.family.client.shared.core.R
import app.ui.util.UnsetValues as Constants
import app.family.client.shared.core.databinding.ActivityDeviceLocationBinding
import app.permission.prompts.BatteryDialogFactory
import app.model.result.DeviceHolder
import activitybase.SecureActivity
import app.contacts.provision.DeviceValidator
import app.map.manager.DeviceMapViewManager
import app.family.profile.AnnotationLayoutListener
import app.family.profile.DeviceLocationRunnable
import app.family.profile.LocatingStatusConsumer
import app.family.profile.LocationLostConsumer
import app.family.profile.RealTimeTrackingViewModel
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.ToolbarBuilder
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.MapStyle

import b3.d.a.l

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceLocationStatus
import com.dallenia.safepath.family.core.data.model.LocationData
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import com.dallenia.safepath.family.core.data.model.command.Notify

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.ThreadMode

/**
 * Implements three map callbacks: readiness wires the map into both managers, style changes
 * refresh the style button and toolbar, and user panning reveals the recenter button.
 */
class DeviceLocationActivity : SecureActivity(), MapApi.OnMapReadyCallback2, MapApi.OnStyleChangedListener, MapApi.OnUserMoveListener {
    /**
     * Last known position of the device, null until a permitted stored location or an update
     * arrives; camera moves and the LOCATED timestamp both read it.
     */
    var location: Location? = null
    lateinit var device: Device
    lateinit var deviceName: String
    lateinit var binding: ActivityDeviceLocationBinding

    /**
     * A locate timeout posted on handler; resetLocatingState removes it and nulls the field, so a
     * second reset does nothing.
     */
    var timeoutRunnable: Runnable? = null
    /**
     * Taken from EXTRA_DEVICE_DETAILS_FROM_MAP, false when absent, and passed on to the
     * no-longer-exists dialog.
     */
    var detailsFromMap: Boolean = false

    @Inject
    lateinit var mapProvider: MapFactory
    @Inject
    lateinit var eventBus: b3.d.a.c
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var requestManager: b.g.a.j
    @Inject
    lateinit var locationMapManager: DeviceMapViewManager
    @Inject
    lateinit var deviceDetailsAnnotationManager: DeviceValidator
    @Inject
    lateinit var deviceDialogHelper: BatteryDialogFactory

    /**
     * Built on first access, which happens after injection in onCreate has set viewModelFactory;
     * reading it earlier would hit an uninitialized lateinit.
     */
    val deviceViewModel: RealTimeTrackingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RealTimeTrackingViewModel::class.java)
    }
    /**
     * Holds the locate-command subscription so onDestroy can dispose it and a late result is not
     * delivered to a destroyed screen.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Empty string when the extra is missing; the DEVICE_DELETED handler looks the device up again
     * by this value.
     */
    var deviceUdid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so every @Inject field is set before the base
        // class and the rest of this method run.
        activityComponent.injectDeviceLocation(this)
        super.onCreate(savedInstanceState)

        val layout = ActivityDeviceLocationBinding.inflate(layoutInflater)
        binding = layout
        setContentView(layout.root)

        deviceUdid = intent.getStringExtra("EXTRA_DEVICE_UDID") ?: ""
        detailsFromMap = intent.getBooleanExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", false)

        binding.mapRecenterImageView.setOnClickListener { showCurrentLocation() }
        binding.mapStyleImageView.setOnClickListener { switchMapStyle() }
        binding.actionButton.setOnClickListener { requestDeviceLocation() }

        // A missing extra yields Constants.UNKNOWN_PROFILE_ID, which sends control to the else
        // branch and closes the screen.
        val profileId = intent.getLongExtra("EXTRA_PROFILE_ID", Constants.UNKNOWN_PROFILE_ID)
        val deviceUdid = intent.getStringExtra("EXTRA_DEVICE_UDID")

        if (profileId != Constants.UNKNOWN_PROFILE_ID && !deviceUdid.isNullOrEmpty()) {
            // When findDevice returns null, device stays uninitialized and the check below
            // finishes the activity.
            findDevice(deviceUdid)?.let {
                device = it
                deviceName = it.name
                // A missing profile only leaves the name and avatar unset; the screen still goes
                // on.
                findProfile(profileId)?.let { profile ->
                    binding.profileName.text = profile.name
                    // With an image URL the avatar loads from it; otherwise one is drawn from the
                    // profile name, with text and background colors chosen by whether profileId is
                    // the current profile.
                    if (!profile.imageUrl.isNullOrEmpty()) {
                        AvatarHelper.loadAvatarFromUrl(requestManager, binding.profileImage, profile.imageUrl)
                    } else {
                        AvatarHelper.loadImage(this, requestManager, null, binding.profileImage,
                                profile.name, profile.imageUrl,
                                AvatarHelper.getTextColorForState(deviceViewModel.isCurrentProfile(profileId)),
                                AvatarHelper.getAlternateColor(deviceViewModel.isCurrentProfile(profileId)),
                                resources.getDimension(R.dimen.avatar_circle_normal_radius), resources.getDimension(R.dimen.text_title))
                    }
                }

                val locationDeviceData = it.data as LocationData
                // The stored location is only taken when location permissions allow it for this
                // device; otherwise location stays null and nothing is drawn until a fresh update
                // arrives.
                // DeviceHelper.canViewLocation: the device's location permissions allow showing it.
                if (deviceViewModel.deviceHelper.canViewLocation(it)) {
                    location = locationDeviceData.location
                }
            }
            // isInitialized guards the lateinit; the return after finish keeps map setup and the
            // locate request from running for a closed screen.
            if (!::device.isInitialized || device.udid.isNullOrEmpty()) {
                timber.log.Timber.e("missing device")
                finish()
                return
            }
        } else {
            timber.log.Timber.e("missing profile ID in bundle")
            finish()
            return
        }

        // The camera controller drops any map of an earlier screen; onMapReady hands it the new one.
        locationMapManager.reset()
        setupMap()

        // The command is sent on every creation, possibly before the map is ready;
        // showLocationOnMap waits for hasMap(), and onMapReady draws whatever location has arrived
        // by then.
        requestDeviceLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first stops the command result, then the timeout is removed so it cannot fire
        // after destruction.
        disposables.dispose()
        resetLocatingState()
    }

    /**
     * Delivered on the main thread as the annotation's threadMode requests. Replaces location with
     * the holder's device location, draws it, and cancels the timeout without showing
     * LOCATION_LOST.
     */
    @l(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceHolder: DeviceHolder) {
        location = (deviceHolder.device.data as LocationData).location
        showLocationOnMap()
        resetLocatingState()
    }

    override fun onStart() {
        super.onStart()
        val eventbus = eventBus
        eventbus.k(this)
    }
    override fun onStop() {
        super.onStop()
        val eventBus = eventBus
        if (eventBus.f(this)) eventBus.m(this)
    }

    /**
     * Both managers get the map before showLocationOnMap, since that method draws only once
     * hasMap() is true.
     */
    override fun onMapReady(map: MapApi) {

        timber.log.Timber.d("onMapReady")

        map.addOnUserMoveListener(this)
        map.addOnStyleChangedListener(this)

        locationMapManager.map = map

        deviceDetailsAnnotationManager.map = map
        deviceDetailsAnnotationManager.timeStampAnnotationManager.map = map
        // The marker manager takes the map through attachMap rather than a property, unlike the
        // other two.
        deviceDetailsAnnotationManager.markerAnnotationManager.attachMap(map)

        // Draws a stored location read in onCreate; without one the screen waits for an update.
        if (location != null) {
            showLocationOnMap()
        }

        // Safe to read map.style here because the annotation manager was just given the map.
        updateMapStyleButton()
        setupViews()

        // Layout of the bottom panel is watched by AnnotationLayoutListener with this activity
        // passed in.
        binding.constraintLayoutBottom.viewTreeObserver.addOnGlobalLayoutListener(AnnotationLayoutListener(this))
    }

    override fun onStyleChanged(mapStyle: MapStyle) {
        // updateMapStyleButton reads map.style unguarded, so it runs only with a map attached;
        // setupViews checks hasMap() itself.
        if (deviceDetailsAnnotationManager.hasMap()) {
            updateMapStyleButton()
        }
        setupViews()
    }

    override fun onUserMove() {
        // Any user pan shows the recenter button; showCurrentLocation hides it again.
        binding.mapRecenterImageView.visibility = View.VISIBLE
    }

    @l(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaggedEvent) {
        // Acts only on the DEVICE_DELETED tag and only when the service no longer has a device for
        // deviceUdid; the dialog uses the device loaded in onCreate.
        if ("DEVICE_DELETED" == event.tag) {
            if (deviceViewModel.deviceService.getDevice(deviceUdid) == null) {
                // the device no longer exists, so show the deleted dialog
                val alertDialog = deviceDialogHelper.createNoLongerExistDialog(device.name, device.profile, detailsFromMap)
                // No dialog is shown while the activity is finishing, so it is never attached to a
                // closing window.
                if (!isFinishing) {
                    alertDialog.show()
                }
            }
        }
    }

    /** Cancels the pending locate timeout and optionally reports that the device could not be located. */
    fun resetLocatingState(showLocationLost: Boolean = false) {
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            timeoutRunnable = null
        }
        // Only callers passing true switch the status to LOCATION_LOST; onEvent and onDestroy use
        // the default false.
        if (showLocationLost) {
            updateStatusView(DeviceLocationStatus.LOCATION_LOST)
        }
    }

    private fun findDevice(deviceUdid: String): Device? {
        // Returns null when the service has no device for this UDID.
        return deviceViewModel.deviceService.getDevice(deviceUdid)
    }

    private fun findProfile(profileId: Long): Profile? {
        return deviceViewModel.profileService.getProfile(profileId)
    }

    private fun setupMap() {
        // Both gestures stay on: the map factory's defaults for a support map fragment.
        val fragment = mapProvider.newSupportMapFragment(true, true)!!
        val transaction = supportFragmentManager.beginTransaction()
        // replace swaps any fragment already in the R.id.map container for the new one.
        transaction.replace(R.id.map, fragment)
        transaction.commit()
        // The activity is passed in alongside the fragment, and it implements OnMapReadyCallback2.
        mapProvider.loadMapFragment(this, fragment)
    }

    fun requestDeviceLocation() {
        // With location turned off for the device, no command is sent and the status shows
        // LOCATION_DISABLED instead.
        // DeviceHelper.hasLocationAccess: location is granted and shared (enabled) on the device.
        if (!deviceViewModel.deviceHelper.hasLocationAccess(device)) {
            updateStatusView(DeviceLocationStatus.LOCATION_DISABLED)
            return
        }
        // Asks the device for exactly one update, with Notify.Always.
        val command = LocateCommand()
        command.setNumUpdates(1)
        command.setNotify(Notify.Always)
        // Sent on the io scheduler and observed on the ui scheduler, so the consumers run on the
        // main thread. LocatingStatusConsumer runs at subscribe time, DeviceLocationRunnable
        // receives the result and LocationLostConsumer receives any error.
        disposables.add(deviceViewModel.deviceService.sendDeviceCommand(device.udid, command)
                .subscribeOn(deviceViewModel.schedulerProvider.io())
                .observeOn(deviceViewModel.schedulerProvider.ui())
                .doOnSubscribe(LocatingStatusConsumer(this))
                .subscribe(DeviceLocationRunnable(this), LocationLostConsumer(this))
        )
    }

    /**
     * Does nothing without a map or while location is null. Otherwise it moves the camera and, in
     * the move's completion callback, calls zoomTo with the normalized 16.5 level and 500. It sets
     * LOCATED right away rather than after the move.
     */
    fun showLocationOnMap() {
        if (deviceDetailsAnnotationManager.hasMap()) {
            location?.let {
                locationMapManager.moveCamera(u2.d.i0.a.R(it), null) {
                    locationMapManager.zoomTo(mapProvider.getNormalizedZoom(16.5f), 500)
                }
                updateStatusView(DeviceLocationStatus.LOCATED)
            }
        }
    }

    fun updateStatusView(status: DeviceLocationStatus) {
        // LOCATING and LOCATION_DISABLED hide the action button with INVISIBLE, keeping its layout
        // space; LOCATED and LOCATION_LOST show it with refresh or try-again text.
        when(status) {
            DeviceLocationStatus.LOCATING -> {
                binding.deviceStatus.text = getString(R.string.device_location_device_status_locating,
                        deviceName)
                binding.lastLocationTime.visibility = View.GONE
                binding.actionButton.visibility = View.INVISIBLE
            }
            DeviceLocationStatus.LOCATED -> {
                binding.deviceStatus.text = getString(R.string.device_location_device_status_located,
                        deviceName)
                // Location.time is epoch milliseconds. The text is day, short month and year in
                // the default locale, then " - ", then the time of day as DateUtils formats it for
                // the device's clock setting. With no location, the timestamp line keeps its
                // previous text and visibility.
                location?.let {
                    val location = it
                    val date = Date(location.time)
                    val dateStr = StringBuilder(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date))
                            .append(" - ")
                            .append(DateUtils.formatDateTime(this, date.time, DateUtils.FORMAT_SHOW_TIME))
                            .toString()
                    binding.lastLocationTime.text = dateStr
                    binding.lastLocationTime.visibility = View.VISIBLE
                }
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = getString(R.string.device_location_button_action_refresh)
            }
            DeviceLocationStatus.LOCATION_DISABLED -> {
                binding.deviceStatus.text = getString(R.string.device_location_device_status_location_disabled,
                        deviceName)
                binding.lastLocationTime.visibility = View.GONE
                binding.actionButton.visibility = View.INVISIBLE
            }
            DeviceLocationStatus.LOCATION_LOST -> {
                binding.deviceStatus.text = getString(R.string.device_location_device_status_could_not_locate,
                        deviceName)
                binding.lastLocationTime.visibility = View.GONE
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = getString(R.string.device_location_button_action_try_again)
            }
        }
    }

    private fun showCurrentLocation() {
        // The recenter button hides itself; onUserMove shows it again on the next pan.
        binding.mapRecenterImageView.visibility = View.GONE
        val currentLocation = location
        if (currentLocation != null) {
            locationMapManager.moveCamera(u2.d.i0.a.R(currentLocation), null) {
                locationMapManager.zoomTo(mapProvider.getNormalizedZoom(16.5f), 500)
            }
        } else {
            // Without a location only the zoom call is made and the camera is not moved.
            locationMapManager.zoomTo(mapProvider.getNormalizedZoom(16.5f), 500)
        }
    }

    private fun switchMapStyle() {

        if (deviceDetailsAnnotationManager.hasMap()) {
            val map = deviceDetailsAnnotationManager.map
            // Toggles between the two styles; any style other than Streets switches to Streets.
            // Without a map nothing changes.
            map.style = if (map.style == MapStyle.Streets) MapStyle.Hybrid else MapStyle.Streets
        }

        // The button stays disabled until updateMapStyleButton, called from onStyleChanged,
        // re-enables it, which blocks repeated taps mid-switch.
        binding.mapStyleImageView.isEnabled = false
        // Sends an accessibility-focus event from the style button right after it is disabled.
        binding.mapStyleImageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    fun updateMapStyleButton() {
        // Reads the map with no hasMap() check, so callers must attach a map first.
        val currentMapStyle = deviceDetailsAnnotationManager.map.style

        // The icon shows the style a tap switches to: Streets shows the satellite icon, while
        // Hybrid or any other style shows the default icon.
        when (currentMapStyle) {
            MapStyle.Streets -> {
                binding.mapStyleImageView.setImageResource(R.drawable.ic_map_satellite)
                binding.mapStyleImageView.contentDescription = getString(R.string.map_satellite)
            }
            else -> {
                binding.mapStyleImageView.setImageResource(R.drawable.ic_map_default)
                binding.mapStyleImageView.contentDescription = getString(R.string.map_default)
            }
        }

        binding.mapStyleImageView.visibility = View.VISIBLE
        binding.mapStyleImageView.isEnabled = true
    }

    override fun setupViews() {

        // ColorC and gradient_h apply with no map or any non-Hybrid style; Hybrid swaps in ColorH
        // and gradient_c. Runs from onMapReady and every style change, so the toolbar is rebuilt
        // each time.
        var statusBarColorId = R.style.SafePath_Toolbar_Transparent_ColorC
        var cardGradientId = R.drawable.shape_rectangle_gradient_h

        if (deviceDetailsAnnotationManager.hasMap()) {

            val mapStyle = deviceDetailsAnnotationManager.map.style
                if(mapStyle == MapStyle.Hybrid) {
                    statusBarColorId = R.style.SafePath_Toolbar_Transparent_ColorH
                    cardGradientId = R.drawable.shape_rectangle_gradient_c
                }

        }

        binding.fade.setBackgroundResource(cardGradientId)

        val builder = ToolbarBuilder.with(this)
        builder.setTitle(R.string.slider_card_location)
        builder.setStyle(statusBarColorId)
        builder.homeAsUpEnabled = true
        builder.usingDarkIcons = true
        builder.menuRes = R.menu.menu_activity_profile_device
        // Returns true, consuming the click, only for the help item, which opens
        // DeviceLocationHelpActivity; other items return false.
        builder.menuListener = Toolbar.OnMenuItemClickListener {
            if (it.itemId == R.id.menu_help) {
                startActivity(Intent(this, DeviceLocationHelpActivity::class.java))
                true
            } else {
                false
            }
        }

        builder.build()

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
