/*
 * Shows the device map. It inflates the layout, embeds a map view from MapFactory and forwards
 * lifecycle calls to it. Once the map is ready and the fragment is resumed, it draws devices, safe
 * zones and the user's location. Loads run through MapDeviceController as Rx chains held in
 * disposables, which onStop clears and onDestroy disposes. Zoom changes and DeviceHolder events
 * start or stop device polling, whose chain lives separately in pollingDisposables so it can be
 * stopped without touching other loads. Tagged events redraw devices or safe zones.
 */
package app.devicemap;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.apptentive.ApptentiveHelper;
import app.base.TrackedFragment;
import app.model.result.DeviceHolder;
import app.family.devicetracking.RealTimeTracker;
import app.family.devicetracking.ToolbarBuilder;
import app.dorbenex.GroupedProfilesDialogFragment;
import app.location.LocationStore;
import app.device.settings.DeviceSettings;
import app.map.annotation.AnnotationManager;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationSuccessListener;
import app.map.annotation.MapControllerBase;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.LatLng2;
import app.map.api.LatLngBoundsBuilder;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.MapStyle;
import app.map.api.MapViewBase;
import app.permission.prompts.RateAppDialogController;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.settings.model.TaggedEvent;
import app.ui.binding.CoordinatorBinding;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.fragment.groupedmarker.GroupedMarkerDialogFragment;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends TrackedFragment
		implements MapApi.OnMapReadyCallback2,
				   GroupedProfilesDialogFragment.ProfileSelectionListener,
				   MapApi.OnStyleChangedListener,
				   MapDeviceController.Listener,
				   DeviceAnnotationFactory.Callback,
				   SafeZoneAnnotationFactory.Callback,
				   MapApi.OnCameraChangeListener,
				   MapApi.OnUserMoveListener
{
	/**
	 * Holds the one-off load subscriptions. onStop clears it, so loads stop with the screen but
	 * new ones can still be added. onDestroy disposes it for good.
	 */
	public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
	/**
	 * Holds only the polling chain. Its size doubles as the "polling running" flag checked in
	 * onEvent(DeviceHolder).
	 */
	public final io.reactivex.disposables.CompositeDisposable pollingDisposables = new io.reactivex.disposables.CompositeDisposable();
	/**
	 * PollingTimerAction posts the retry timer on this main-thread handler.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public GroupedMarkerDialogFragment<?> groupedMarkerDialog;
	/** Set while the grouped profiles dialog is shown, so overlapping taps open only one. */
	public boolean dorbeNexShown;

	/**
	 * Bottom map padding, also added to the bottom inset when zooming to markers.
	 */
	public int bottomPadding = 10;
	/**
	 * Status bar plus action bar height, set in onActivityCreated. It stays 0 when there is no
	 * activity.
	 */
	public int topInset = 0;
	/**
	 * The zoom level from the last camera change. It is compared with the current one to detect
	 * crossing the tracking range.
	 */
	public int previousZoom = 0;

	public DispatcherProvider permissions;
	public b3.d.a.c eventBus;
	public MapFactory mapProvider;
	public MapDeviceController deviceController;
	public DeviceMapController mapState;
	public ApptentiveHelper presenter;
	public RateAppDialogController appSettings;

	public CoordinatorBinding binding;
	/**
	 * Non-null while a cancellation timer is pending. PollingTimerAction posts a new one only when
	 * this is null.
	 */
	public Runnable retryTimer;

	public MapViewBase mapView = null;

	/**
	 * Makes reloadData build the centered-logo toolbar instead of the transparent titled one.
	 */
	public boolean openedFromMain = false;
	public boolean mapReady = false;

	@Override
	public void onAttach(Context context)
	{
		// Injection comes first because onCreateView reads mapProvider and mapState.
		getDaggerComponent().inject(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Without arguments, openedFromMain stays false.
		if (getArguments() != null) {
			openedFromMain = getArguments().getBoolean("EXTRA_FROM_MAIN");
		}
		View root = inflater.inflate(LayoutIds.fragment_map, container, false);
		// id always holds the view being looked up, so the exception below names the first one
		// that is missing.
		int id = ViewIds.fade;
		View fade = root.findViewById(id);
		if (fade != null) {
			id = ViewIds.map_recenter_image_view;
			ImageView recenterView = (ImageView) root.findViewById(id);
			if (recenterView != null) {
				id = ViewIds.map_style_image_view;
				ImageView styleView = (ImageView) root.findViewById(id);
				if (styleView != null) {
					binding = new CoordinatorBinding((CoordinatorLayout) root, fade, recenterView, styleView);

					// Inserted at index 0 so the fade overlay and both image buttons draw on top
					// of the map.
					mapView = mapProvider.newMapView(true, false);
					binding.rootView.addView(mapView.getView(), 0);
					mapView.onCreate(savedInstanceState);
					// The fragment is passed here as the OnMapReadyCallback2 implementation.
					mapProvider.loadView(this, mapView, requireActivity());
					binding.secondImageView.setOnClickListener(new MapStyleToggleClick(this));

					// Registers for device-marker and safe-zone callbacks before any annotations
					// are drawn.
					mapState.markerManager.pendingCallback = this;
					mapState.zoneManager.callback = this;
					// The recenter button starts hidden. onUserMove shows it, and zoomToDevices
					// hides it again.
					binding.firstImageView.setVisibility(View.GONE);
					binding.firstImageView.setOnClickListener(new ReloadClickListener(this));

					return binding.rootView;
				}
			}
		}
		// Reached only when one of the three lookups returned null.
		String name = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();
		if (activity != null) {
			int actionBarSize = WearHelper.actionBarHeight(activity);
			int statusBarHeight = WearHelper.statusBarHeight(activity);
			// For example, a 24 px status bar and a 56 px action bar give an 80 px inset. That
			// inset is added to the style button's top margin.
			int margin = statusBarHeight + actionBarSize;
			topInset = margin;

			ViewGroup.MarginLayoutParams params =
					(ViewGroup.MarginLayoutParams) binding.secondImageView.getLayoutParams();
			params.topMargin = params.topMargin + topInset;
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (mapView != null) {
			mapView.onStart();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
		if (getActivity() != null) {
			presenter.sendEvent(getActivity(), "MapPgView");
		}
		eventBus.k(this);
		if (mapState.hasMap()) {
			// Returning to the screen resets a changed style to the default. The style button
			// stays disabled until onStyleChanged re-enables it.
			if (mapProvider.getDefaultStyle() != mapState.map.getStyle()) {
				mapState.map.setStyle(mapProvider.getDefaultStyle());
				binding.secondImageView.setEnabled(false);
			}
			// The safe-zone load starts here. The device refresh is not started directly but
			// handed over wrapped in DelayedCallback.
			RefreshDevicesAction create = new RefreshDevicesAction(this);
			refreshSafeZones(new DelayedCallback(this, create));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		eventBus.m(this);
		// One last device redraw is requested, then polling stops with the screen.
		fetchDeviceList();
		stopDevicesPolling();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (mapView != null) {
			mapView.onStop();
		}
		// Cleared rather than disposed, so later lifecycle calls can add new subscriptions.
		disposables.clear();
	}

	@Override
	public String getScreenName()
	{
		return "MapPgView";
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		MapViewBase mapView = this.mapView;
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Final disposal: anything added to a disposed CompositeDisposable is disposed at once.
		disposables.dispose();
		pollingDisposables.dispose();
	}

	@Override
	public void onMapReady(MapApi mapApi)
	{
		timber.log.Timber.d("onMapReady", new Object[0]);
		// mapState.map is read right after this, so the map must be attached first.
		mapState.attachMap(mapApi);
		mapState.map.setOnCameraIdleListener(this);
		mapApi.addOnUserMoveListener(this);
		mapApi.addOnStyleChangedListener(this);
		// The top padding keeps map content below the bars measured in onActivityCreated.
		mapApi.setPadding(0, topInset, 0, bottomPadding);
		binding.secondImageView.setVisibility(View.VISIBLE);
		// Streets style gets the satellite icon and label, and any other style gets the default
		// ones. onStyleChanged uses the same rule.
		if (mapApi.getStyle() == MapStyle.Streets) {
			binding.secondImageView.setImageResource(DrawableResources.ic_map_satellite);
			binding.secondImageView.setContentDescription(
					getString(StringResources.map_satellite));
		} else {
			binding.secondImageView.setImageResource(DrawableResources.ic_map_default);
			binding.secondImageView.setContentDescription(
					getString(StringResources.map_default));
		}
		// If the map arrives before the fragment is resumed, onResume does this loading once
		// hasMap is true.
		if (isResumed()) {
			ResumeRefreshAction create = new ResumeRefreshAction(this);
			refreshSafeZones(new DelayedCallback(this, create));
			reloadData();
		}
	}

	@Override
	public void onStyleChanged(MapStyle style)
	{
		Bundle bundle = new Bundle();
		// The analytics "Type" parameter is "Default" for Streets and "Satellite" otherwise.
		if (style == MapStyle.Streets) {
			binding.secondImageView.setImageResource(DrawableResources.ic_map_satellite);
			binding.secondImageView.setContentDescription(
					getString(StringResources.map_satellite));
			bundle.putString("Type", "Default");
		} else {
			binding.secondImageView.setImageResource(DrawableResources.ic_map_default);
			binding.secondImageView.setContentDescription(
					getString(StringResources.map_default));
			bundle.putString("Type", "Satellite");
		}
		AnalyticsTracker analyticsTracker = this.analytics;
		analyticsTracker.ensureInitialized();
		AnalyticsTracker.EventLogger eventLogger = analyticsTracker.getEventLogger();
		// Nothing is sent without an event logger, and the logger must be a FirebaseEventLogger
		// for the cast to succeed.
		if (eventLogger != null) {
			FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
			// The event is sent only when isOfflineModeAllowed is true. Its parameters are echoed
			// to the log only when analytics event logging is switched on.
			if (firebaseLogger.settings.isOfflineModeAllowed()) {
				firebaseLogger.firebaseAnalytics.a.d(null, "MapChangeSuccess", bundle, false, true, null);
				if (DeviceSettings.isAnalyticsEventsLogging()) {
					timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "MapChangeSuccess");
					for (String key : bundle.keySet()) {
						timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "MapChangeSuccess", key,
								bundle.get(key));
					}
				}
			}
		}
		if (getActivity() != null) {
			presenter.sendEvent(getActivity(), "MapChangeSuccess");
		}
		reloadData();
		// After a style change, the location overlay is redrawn when the prompt condition holds
		// and cleared otherwise.
		if (deviceController.shouldShowLocationPrompt()) {
			addLocationAnnotation(null);
		} else {
			mapState.overlayManager.clearAnnotations();
		}
		// Re-enables the style button that onResume disabled.
		binding.secondImageView.setEnabled(true);
	}

	@b3.d.a.l(threadMode = ThreadMode.MAIN)
	public void onEvent(DeviceHolder event)
	{
		Device device = event.device;
		String deviceName = device.getName();
		timber.log.Timber.d("LocationResponseEvent received|device:%s", deviceName);
		// Live status needs a map, a continuously trackable device and an in-range zoom. Otherwise
		// a stale location is reported as ConnectionLost, and a fresh one causes no change.
		if (mapState.hasMap() && deviceController.deviceTracker.canTrackContinuously(device)
				&& deviceController.isInRange(getZoomLevel())) {
			deviceController.showDeviceStatus(
					getContext(), RealTimeTracker.ConnectionState.Live, device);
			// Polling starts only when no polling subscription exists, so repeated events do not
			// stack chains.
			boolean start = pollingDisposables.size() > 0 ? false : true;
			if (start) {
				startDevicesPolling();
			}
		} else if (deviceController.deviceTracker.isLocationStale(device)) {
			deviceController.showDeviceStatus(getContext(), RealTimeTracker.ConnectionState.ConnectionLost, device);
		}
	}

	@b3.d.a.l(threadMode = ThreadMode.MAIN)
	public void onEvent(TaggedEvent event)
	{
		String tag = event.tag;
		// Other tags are ignored. Both refreshes pass a null update callback.
		switch (tag) {
			case "DEVICES_REFRESHED":
				refreshDevices(null);
				break;
			case "SAFEZONES_REFRESHED":
				refreshSafeZones(null);
				break;
		}
	}

	@Override
	public void onCameraChange(LatLng2 position, double zoom, double tilt, double bearing)
	{
		int currentZoom = getZoomLevel();
		if (isResumed()) {
			// Only crossing the range boundary acts: entering fetches devices (inRange is always
			// true here), and leaving redraws once and stops polling. For example, previousZoom 3
			// out of range and currentZoom 12 in range triggers the fetch, while 12 to 13 does
			// nothing.
			if (deviceController.isInRange(currentZoom)
					&& !deviceController.isInRange(previousZoom)) {
				boolean inRange = deviceController.isInRange(currentZoom);
				fetchDevicesInRange(inRange);
			} else if (!deviceController.isInRange(currentZoom)
						   && deviceController.isInRange(previousZoom)) {
				fetchDeviceList();
				stopDevicesPolling();
			}
		}
		// Updated even when the fragment is not resumed, so a crossing made while paused is not
		// acted on later.
		previousZoom = currentZoom;
	}

	@Override
	public void onUserMove()
	{
		binding.firstImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void reloadData()
	{
		// With a map in Hybrid style, the _c gradient and the matching toolbar style are used. Any
		// other style, or no map, keeps the _h gradient.
		MapStyle style = MapStyle.Hybrid;
		if (openedFromMain) {
			int titleStyle = StyleIds.SafePath_Toolbar_CenteredLogo_ColorC;
			int background = DrawableResources.shape_rectangle_gradient_h;
			if (mapState.hasMap() && mapState.map.getStyle() == style) {
				background = DrawableResources.shape_rectangle_gradient_c;
				titleStyle = StyleIds.SafePath_Toolbar_CenteredLogoWhite_ColorH;
			}
			binding.overlayView.setBackgroundResource(background);
			ToolbarBuilder toolbar = ToolbarBuilder.create(getActivity());
			toolbar.setTitleStyle(titleStyle);
			toolbar.centeredLogo = true;
			toolbar.build();
		} else {
			int background = DrawableResources.shape_rectangle_gradient_h;
			int titleStyle = StyleIds.SafePath_Toolbar_Transparent_ColorC;
			if (mapState.hasMap() && mapState.map.getStyle() == style) {
				background = DrawableResources.shape_rectangle_gradient_c;
				titleStyle = StyleIds.SafePath_Toolbar_Transparent_ColorH;
			}
			binding.overlayView.setBackgroundResource(background);
			ToolbarBuilder toolbar = ToolbarBuilder.create(getActivity());
			toolbar.setTransparent(true);
			toolbar.setTitleStyle(titleStyle);
			toolbar.setTitle(StringResources.map_dashboard_title);
			toolbar.build();
		}
	}

	public void zoomToDevices()
	{
		// After hiding recenter, zooms to the first target available, in this order: device
		// markers (together with the location overlay), then safe zones, then the user's location
		// if permission is granted, else the default location. Without a map nothing happens.
		binding.firstImageView.setVisibility(View.GONE);
		if (mapState.hasMap()) {
			if (mapState.markerManager.hasAnnotations()) {
				DeviceMapController controller = mapState;
				int topInset = this.topInset;
				int bottomPadding = this.bottomPadding;
				// Half of the scaled marker size is used as padding around the bounds
				int padding = (int) Math.round(controller.markerManager.markerSize * 2.5 / 2.0);
				// With markerSize 40, padding is round(40*2.5/2) = 50. Left and right get 50, top
				// gets topInset + 50 and bottom gets bottomPadding + 50, for example 130 and 60
				// with insets of 80 and 10.
				LatLngBoundsBuilder bounds = controller.mapFactory.newLatLngBoundsBuilder()
						.include(controller.markerManager.clusterBounds.getLatLngs());
				if (controller.overlayManager.hasAnnotations()) {
					bounds.include(controller.overlayManager.clusterBounds.getLatLngs());
				}
				controller.zoomToBoundsWithPadding(bounds, padding, topInset + padding, padding, bottomPadding + padding);
			} else if (mapState.zoneManager.hasAnnotations()) {
				SafeZoneAnnotationFactory zoneManager = mapState.zoneManager;
				if (zoneManager.hasAnnotations()) {
					zoneManager.zoomToBounds(zoneManager.clusterBounds, 0);
				}
			} else if (deviceController.tracker.getLocationPermission().isForegroundLocationGranted()) {
				if (mapState.overlayManager.hasAnnotations()) {
					DeviceMapController controller = mapState;
					// If the location overlay is present, the map animates to it at normalized
					// zoom 16 with duration 500.
					controller.overlayManager.animateToCenter(controller.mapFactory.getNormalizedZoom(16.0F), 500);
				} else {
					MapControllerBase controller = mapState;
					LocationStore locationStore = controller.cameraHolder;
					LocationSuccessListener successListener = new LocationSuccessListener(controller);
					// The last location is requested only when the store's own permission check
					// also passes; otherwise the camera does not move.
					if (locationStore.permissions.getLocationPermission().isForegroundLocationGranted()) {
						Context context = locationStore.context;
						b.l.a.b.n.d0 lastLocation = (b.l.a.b.n.d0) new b.l.a.b.i.c(context).e();
						lastLocation.f(b.l.a.b.n.i.a, successListener);
					}
				}
			} else {
				mapState.zoomToDefaultLocation();
			}
		}
	}

	public final int getZoomLevel()
	{
		// The distance is rounded and clamped to at least 1, so 0.4 gives 1 and 7.6 gives 8.
		PointF point = getCenterPoint();
		float distanceToCenter = mapState.getDistanceToCenter(point);
		return Math.max(Math.round(distanceToCenter), 1);
	}

	public final void fetchDevicesInRange(boolean visible)
	{
		// VisibilityToDevicesMapper turns the flag into devices, and the result goes to
		// PairResultConsumer. Errors go to ErrorLogConsumer.
		disposables.add(io.reactivex.Single.just(visible)
				.flatMap(new VisibilityToDevicesMapper(this))
				.subscribeOn(permissions.defaultDispatcher())
				.observeOn(permissions.ioDispatcher())
				.subscribe(new PairResultConsumer(this), ErrorLogConsumer.INSTANCE));
	}

	public final void refreshDevices(AnnotationManager.UpdateCallback listener)
	{
		// Does nothing until a map is attached. The listener may be null, as the tagged-event path
		// passes.
		if (mapState.hasMap()) {
			disposables.add(deviceController.getDevicesList()
					.subscribeOn(permissions.defaultDispatcher())
					.observeOn(permissions.ioDispatcher())
					.subscribe(new DrawDevicesConsumer(this, listener), ErrorLogConsumer.INSTANCE));
		}
	}

	public final void refreshSafeZones(AnnotationManager.UpdateCallback listener)
	{
		if (mapState.hasMap()) {
			MapDeviceController controller = deviceController;
			// lastOrError waits for the safe-zone stream to complete and uses its final list. It
			// fails if the stream completes empty.
			disposables.add(controller.safeZoneRepository.observeSafeZones()
					.lastOrError()
					.subscribeOn(permissions.defaultDispatcher())
					.observeOn(permissions.ioDispatcher())
					.subscribe(new SafeZoneDrawConsumer(this, listener), ErrorLogConsumer.INSTANCE));
		}
	}

	public final PointF getCenterPoint()
	{
		// Returns null when there is no map view.
		if (mapView != null) {
			int width = mapView.getView().getWidth();
			int height = mapView.getView().getHeight();
			return new PointF(width, height / 2.0f);
		}
		return null;
	}

	public final void fetchAllowedDevices(List<String> profileIds)
	{
		MapDeviceController deviceController = this.deviceController;
		// firstOrError takes the first device list emitted, unlike getDevicesList, which waits for
		// the last one.
		disposables.add(deviceController.deviceRepository.observeDevices()
				.firstOrError()
				.flatMap(new DeviceProfileMapper(deviceController, profileIds))
				.map(ProfileIdMapper.INSTANCE)
				.subscribeOn(permissions.defaultDispatcher())
				.observeOn(permissions.ioDispatcher())
				.subscribe(new ProfilesLoadedListener(this), ErrorLogConsumer.INSTANCE));
	}

	public final void fetchDeviceList()
	{
		// The same chain as refreshDevices(null), but without the hasMap check.
		disposables.add(deviceController.getDevicesList()
				.subscribeOn(permissions.defaultDispatcher())
				.observeOn(permissions.ioDispatcher())
				.subscribe(new DrawDevicesConsumer(this, null), ErrorLogConsumer.INSTANCE));
	}

	public final void requestLocation(Device device)
	{
		// On success, RealtimeTrackingRunnable runs for this device. On failure,
		// ConnectionLostHandler receives the same device.
		disposables.add(deviceController.deviceTracker.requestLocation(device)
				.subscribeOn(permissions.defaultDispatcher())
				.observeOn(permissions.ioDispatcher())
				.subscribe(new RealtimeTrackingRunnable(device), new ConnectionLostHandler(this, device)));
	}

	public final void addLocationAnnotation(AnnotationManager.UpdateCallback listener)
	{
		timber.log.Timber.d("addLocationAnnotation", new Object[0]);
		ResolvedCallable callable = new ResolvedCallable(deviceController);
		// A null from the callable completes the Maybe empty, so LocationFetchConsumer runs only
		// when a value is produced. Errors go to ErrorHandler with the same listener.
		disposables.add(new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(callable)
				.subscribeOn(permissions.defaultDispatcher())
				.observeOn(permissions.ioDispatcher())
				.subscribe(new LocationFetchConsumer(this, listener), new ErrorHandler(listener)));
	}

	public final void startDevicesPolling()
	{
		timber.log.Timber.d("start devices polling", new Object[0]);
		RateAppDialogController appSettings = this.appSettings;
		// The configured rate-app delay, in minutes.
		int pollingInterval = appSettings.settings.getSessionTimeout();
		// A non-positive setting falls back to 7200 minutes, which is a threshold of 432,000,000
		// ms.
		int minutes = pollingInterval > 0 ? pollingInterval : 7200;
		// The latest recorded install time is used. With none, the rate check is skipped and
		// polling still starts.
		List<Long> installTimes = w2.a.d.b.a("ONCE_IS_APP_INSTALL");
		Date date;
		if (installTimes.isEmpty()) {
			date = null;
		} else {
			date = new Date(installTimes.get(installTimes.size() - 1).longValue());
		}
		if (date != null) {
			long millis = b.l.e.x.h.g0(date);
			long thresholdMillis = TimeUnit.MINUTES.toMillis(minutes);
			// Both the elapsed threshold and shouldShowRateDialog(0) must hold.
			if (millis >= thresholdMillis && appSettings.shouldShowRateDialog(0)) {
				w2.a.d.f("ONCE_LOCATE_SUCCESS");
			}
		}
		// ProfileLoadMapper turns each tick into a Completable, and PollingFinishAction logs
		// completion.
		pollingDisposables.add(deviceController.deviceTracker.createPollingTicks()
				.flatMapCompletable(new ProfileLoadMapper(this))
				.subscribeOn(permissions.defaultDispatcher())
				.observeOn(permissions.ioDispatcher())
				.subscribe(PollingFinishAction.INSTANCE, ErrorLogConsumer.INSTANCE));
	}

	public final void startRetryTimer(Device device, boolean useDefaultXML)
	{
		String deviceName = device.getName();
		timber.log.Timber.d("start retry timer|device:%s", deviceName);
		MapDeviceController deviceController = this.deviceController;
		DeviceSelectListener pollingTimerRetry = new DeviceSelectListener(this);
		// DeviceSelectListener is handed to the tracker as the callback for this device's retry.
		deviceController.deviceTracker.startRetryTimer(device, useDefaultXML, pollingTimerRetry);
	}

	public final void stopDevicesPolling()
	{
		timber.log.Timber.d("stop devices polling", new Object[0]);
		// Cleared rather than disposed, so startDevicesPolling can add a new chain later.
		pollingDisposables.clear();
	}

	public final void stopRetryTimer(Device device)
	{
		// A null device is ignored.
		if (device != null) {
			String deviceName = device.getName();
			timber.log.Timber.d("stop retry timer|device:%s", deviceName);
			deviceController.deviceTracker.cancelRetry(device);
		}
	}
}
