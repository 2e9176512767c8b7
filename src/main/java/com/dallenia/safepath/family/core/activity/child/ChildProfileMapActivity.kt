/*
 * Shows one profile's devices and safe zones on a map, with a style toggle and a recenter button.
 * onCreate creates the map view through MapFactory, places it behind the layout's buttons and
 * forwards every lifecycle callback to it. When the map is ready it is attached to
 * DeviceMapController and the annotations are loaded. The recenter button appears once the user
 * moves the map, and resetMapView hides it again. Style changes log an analytics event, restyle
 * the toolbar and reload the annotations.
 */
package com.dallenia.safepath.family.core.activity.child

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.MapStyle
import app.map.api.MapViewBase
import com.dallenia.safepath.family.core.R
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.FirebaseEventLogger
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.databinding.ActivityChildProfileMapBinding
import app.dorbenex.GroupedDevicesDialogFragment
import app.family.devicetracking.RealTimeTracker
import app.family.devicetracking.RealTimeTracker.ConnectionState
import app.family.devicetracking.ToolbarBuilder
import app.device.settings.DeviceSettings
import app.map.annotation.AnnotationManager.UpdateCallback
import activitybase.DeviceLocationTracker
import b.b.a.a.a.b.childmap.ChildMapClickListener
import b.b.a.a.a.b.childmap.MapStyleToggleListener
import app.family.profile.DeviceMapController
import app.ui.util.WearHelper
import javax.inject.Inject

class ChildProfileMapActivity : DeviceLocationTracker(), MapApi.OnMapReadyCallback2,
	MapApi.OnStyleChangedListener, MapApi.OnUserMoveListener,
	DeviceMapController.Listener {

	@Inject
	lateinit var mapProvider: MapFactory

	@Inject
	lateinit var profileDetailsMapManager: DeviceMapController

	@Inject
	lateinit var realTimeTrackingHelper: RealTimeTracker

	@Inject
	lateinit var analytics: AnalyticsTracker

	/**
	 * True while a grouped-devices dialog opened by onMarkersSelected is alive, so repeated marker
	 * selections never stack a second dialog on top.
	 */
	var dialogShowing = false

	/**
	 * Stays null until onCreate builds it. Every lifecycle forwarder uses a safe call, so nothing
	 * is forwarded while it is null.
	 */
	private var mapView: MapViewBase? = null

	private val binding by lazy { ActivityChildProfileMapBinding.inflate(layoutInflater) }

	override fun setupViews() {
		// the fade view background depends on whether the map shows the hybrid style
		binding.fadeView.setBackgroundResource(
			if (profileDetailsMapManager.map?.style == MapStyle.Hybrid)
				R.drawable.shape_rectangle_gradient_c
			else
				R.drawable.shape_rectangle_gradient_h
		)

		// Before a map is attached, map is null and the check falls to the ColorC toolbar.
		// onMapReady and onStyleChanged re-run setupViews so the toolbar and fade match the real
		// style.
		ToolbarBuilder.from(this).apply {
			setStyle(
				if (profileDetailsMapManager.map?.style == MapStyle.Hybrid)
					R.style.SafePath_Toolbar_Transparent_ColorH
				else
					R.style.SafePath_Toolbar_Transparent_ColorC
			)
			setTitle(R.string.profile_device_title_activity)
			homeAsUpEnabled = true
			build()
		}
	}

	override fun onMarkersSelected(udids: List<String>) {
		if (!dialogShowing) {
			dialogShowing = true

			GroupedDevicesDialogFragment.Factory
				.newInstance(udids, null)
				// the flag is reset only once the dialog is destroyed
				.also {
					it.lifecycle.addObserver(LifecycleEventObserver { _, event ->
						if (event == Lifecycle.Event.ON_DESTROY) dialogShowing = false
					})
				}
				.show(supportFragmentManager, GroupedDevicesDialogFragment.TAG)
		}
	}

	/**
	 * Only hands the new state and device to RealTimeTracker, with this activity as the context
	 * and null as the last argument.
	 */
	override fun onDeviceStatusChanged(status: ConnectionState, device: Device) {
		realTimeTrackingHelper.updateConnectionState(this, status, device, null)
	}

	/**
	 * Runs on every onResume. For example, after the user pans, onUserMove has shown the recenter
	 * button, so this reload passes no callback and resetMapView is not called.
	 */
	override fun refreshDeviceViews() {
		fetchMapData(
			when {
				// reset the map view only while the recenter button is hidden
				binding.mapRecenterImageView.visibility != View.VISIBLE -> object : UpdateCallback {
					override fun onUpdateFinished() = resetMapView(this@ChildProfileMapActivity)
				}
				else -> null
			}
		)
	}

	/**
	 * Runs the loads in sequence. The profile's device annotations load first, and the safe-zone
	 * load starts only from that load's finish callback. The given callback is handed to the last
	 * stage. With no safe zones, that stage is skipped and the callback is invoked directly.
	 */
	fun fetchMapData(callback: UpdateCallback?) {
		profileDetailsMapManager.deviceTypeManager.loadAnnotations(
			profileLocationViewModel.getDevicesByProfile(profileId),
			null,
			object : UpdateCallback {
				override fun onUpdateFinished() {
					if (profileLocationViewModel.safeZoneService.safeZones.isNotEmpty()) {
						profileDetailsMapManager.safeZoneManager.loadAnnotations(
							profileLocationViewModel.safeZoneService.safeZones,
							null,
							callback
						)
					} else {
						callback?.onUpdateFinished()
					}
				}
			}
		)
	}

	/**
	 * Streets gets the satellite icon and description, and every other style gets the default icon
	 * and description.
	 */
	fun updateMapStyleButton(style: MapStyle) {
		binding.mapStyleImageView.run {
			if (style === MapStyle.Streets) {
				setImageResource(R.drawable.ic_map_satellite)
				contentDescription = getString(R.string.map_satellite)
			} else {
				setImageResource(R.drawable.ic_map_default)
				contentDescription = getString(R.string.map_default)
			}
		}
	}

	override fun onStyleChanged(mapStyle: MapStyle) {
		val streets = mapStyle === MapStyle.Streets

		val params = Bundle()
		params.putString("Type", if (streets) "Default" else "Satellite")
		// The event is sent only if an event logger exists and its settings report analytics
		// enabled. The logger is cast to FirebaseEventLogger before use.
		analytics.ensureInitialized()
		val eventLogger = analytics.eventLogger
		if (eventLogger != null) {
			val firebaseLogger = eventLogger as FirebaseEventLogger
			if (firebaseLogger.settings.isAnalyticsEnabled()) {
				firebaseLogger.firebaseAnalytics.logEvent("MapChangeSuccess", params)
				// With logging on, every parameter is logged as well, for example
				// "MapChangeSuccess Parameter[Type: Satellite]" after a switch away from Streets.
				if (DeviceSettings.isLoggingEnabled()) {
					timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "MapChangeSuccess")
					for (key in params.keySet()) {
						timber.log.Timber.d(
							"FirebaseAnalyticsEvent %s Parameter[%s: %s]",
							"MapChangeSuccess",
							key,
							params.get(key)
						)
					}
				}
			}
		}

		updateMapStyleButton(mapStyle)

		// Reloads with no callback, so a style change never moves the view back through
		// resetMapView.
		fetchMapData(null)

		setupViews()

		binding.mapStyleImageView.isEnabled = true
	}

	/**
	 * Injection comes before super.onCreate, so the lateinit fields are already set during
	 * base-class creation.
	 */
	override fun onCreate(savedInstance: Bundle?) {
		activityComponent.injectChildProfileMap(this)

		super.onCreate(savedInstance)

		setContentView(binding.root)

		// Registered before the map exists, so the controller's listener callbacks reach this
		// activity as soon as it has a map.
		profileDetailsMapManager.listener = this

		// layout changes for map button
		binding.mapStyleImageView.run {
			(layoutParams as ViewGroup.MarginLayoutParams).let {
				// Pushes the button below the action bar. For example, a 16 px margin with a 56 px
				// bar becomes 72 px.
				it.topMargin = it.topMargin + WearHelper.actionBarHeight(this@ChildProfileMapActivity)
			}

			setOnClickListener(MapStyleToggleListener(this, this@ChildProfileMapActivity))
		}

		// click listeners for recenter button
		binding.mapRecenterImageView.setOnClickListener(ChildMapClickListener(this))

		// The map view goes in at index 0 so it draws beneath the other views. It receives the
		// same saved state that onSaveInstanceState writes into. loadView is given this activity,
		// which implements OnMapReadyCallback2.
		mapView = mapProvider.newMapView(true, true).also {
			(binding.root as ViewGroup).addView(it.view, 0)
			it.onCreate(savedInstance)
			mapProvider.loadView(this, it, this)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		mapView?.onDestroy()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		mapView?.onLowMemory()
	}

	override fun onPause() {
		super.onPause()
		mapView?.onPause()
		eventBus.m(this)
	}

	override fun onResume() {
		super.onResume()

		analytics.trackScreen(this, "DeviceMapPgView", null)

		// The annotations are refreshed on each resume, after the map view itself has resumed.
		mapView?.onResume()

		refreshDeviceViews()

		// The location check waits until the root view has been laid out.
		binding.root.doOnLayout { checkDevicesForLocation() }
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mapView?.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		mapView?.onStart()
	}

	override fun onStop() {
		super.onStop()
		mapView?.onStop()
	}

	/**
	 * The first load always ends in resetMapView, whatever the recenter button's state.
	 */
	override fun onMapReady(map: MapApi) {
		// Set for off-view location signaling
		map.addOnUserMoveListener(this)
		map.addOnStyleChangedListener(this)

		profileDetailsMapManager.attachMap(map)

		updateMapStyleButton(map.style)

		setupViews()

		fetchMapData(object : UpdateCallback {
			override fun onUpdateFinished() = resetMapView(this@ChildProfileMapActivity)
		})
	}

	/**
	 * Any user move of the map reveals the recenter button. Only resetMapView hides it again.
	 */
	override fun onUserMove() {
		binding.mapRecenterImageView.visibility = View.VISIBLE
	}

	override fun onMarkerClicked(udid: String) {
	}

	companion object {

		// return to default view and remove recenter button
		fun resetMapView(activity: ChildProfileMapActivity) {
			activity.binding.run {
				mapRecenterImageView.visibility = View.GONE
				activity.profileDetailsMapManager.run {
					layoutAnnotations(0, 0)
				}
			}
		}
	}
}
