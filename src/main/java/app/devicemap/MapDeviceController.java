/*
 * Gathers the device, profile, safe-zone and permission checks the map screen needs, and returns
 * them as plain booleans or Rx results. MapFragment calls it for device lists, visibility and
 * prompt decisions. Live-tracking questions are passed on to the RealTimeTracker. The constructor
 * also builds a location callback that draws the received location through the listener's overlay
 * manager and then stops updates. Several checks call blockingGet, so they block the calling
 * thread until each permission Single emits.
 */
package app.devicemap;

import android.content.Context;
import android.location.Location;

import app.core.PermissionChecker;
import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;
import app.location.WeakLocationCallback;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapDeviceController
{
	/**
	 * The location callback casts the listener to MapFragment, so any non-null listener must be a
	 * MapFragment.
	 */
	public interface Listener { }

	public DeviceRepository deviceRepository;
	public SafeZoneRepository safeZoneRepository;
	public DeviceAccessPolicy deviceSettings;
	public ProfileRepository profileRepository;
	public PermissionChecker tracker;
	public dagger.Lazy<b.u.a.f> subscriptionProvider;
	public LocationStore mapLocationHelper;
	public RealTimeTracker deviceTracker;
	public DeviceHelper notificationHelper;
	/**
	 * The constructor does not set this; while it is null, location results are not drawn.
	 */
	public Listener listener;

	public b.l.a.b.i.h locationCallback;
	public WeakLocationCallback locationUpdates;

	public MapDeviceController(DeviceRepository deviceRepository, SafeZoneRepository safeZoneRepository,
			DeviceAccessPolicy deviceSettings, ProfileRepository profileRepository, PermissionChecker tracker,
			dagger.Lazy<b.u.a.f> subscriptionProvider, LocationStore mapLocationHelper, RealTimeTracker deviceTracker,
			DeviceHelper notificationHelper)
	{
		this.deviceRepository = deviceRepository;
		this.safeZoneRepository = safeZoneRepository;
		this.deviceSettings = deviceSettings;
		this.profileRepository = profileRepository;
		this.tracker = tracker;
		this.subscriptionProvider = subscriptionProvider;
		this.mapLocationHelper = mapLocationHelper;
		// The callback draws only the single location taken from the result, then asks
		// mapLocationHelper to stop updates through locationUpdates. That field is assigned just
		// below and is read only when a result arrives.
		b.l.a.b.i.h callback =
				new b.l.a.b.i.h()
				{
					@Override
					public void a(LocationResult locationResult)
					{
						Location last = locationResult.E0();
						MapFragment fragment = (MapFragment) listener;
						timber.log.Timber.d("onLocationUpdate", new Object[0]);
						if (fragment != null) {
							fragment.mapState.overlayManager.loadAnnotations(
									Collections.singletonList(last), null, null);
						}
						mapLocationHelper.stopLocationUpdates(locationUpdates);
						if (listener != null) {
							timber.log.Timber.d("onLocationUpdateStopped", new Object[0]);
						}
					}
				};
		locationCallback = callback;
		// This same wrapper instance is the one passed to stopLocationUpdates inside the callback.
		locationUpdates = new WeakLocationCallback(callback);
		this.deviceTracker = deviceTracker;
		this.notificationHelper = notificationHelper;
	}

	public boolean isDeviceLocated(Device device)
	{
		return deviceTracker.canTrackContinuously(device);
	}

	public final LocationRequest createLocationRequest()
	{
		LocationRequest request = new LocationRequest();
		// Five seconds is converted to 5000 milliseconds before being passed to F0.
		request.F0(TimeUnit.SECONDS.toMillis(5L));
		request.f = 1;
		request.G0(100);
		return request;
	}

	public io.reactivex.Single<List<Device>> getDevicesList()
	{
		// lastOrError emits only after observeDevices completes, giving its final list. If the
		// stream completes without any item, the Single fails with NoSuchElementException. The
		// list then goes through DefaultDeviceFilter.
		return deviceRepository.observeDevices()
				.lastOrError()
				.map(new DefaultDeviceFilter(this));
	}

	public Device getDefaultDevice()
	{
		return deviceRepository.get();
	}

	public boolean isDeviceVisible(Profile profile, Device device)
	{
		// A null device or no active profile means not visible. The profile argument itself must
		// be non-null, because getId is called on it.
		if (device == null) {
			return false;
		}

		Profile active = profileRepository.get();
		if (active == null) {
			return false;
		}

		// For the active user's own profile, only canLocateOwnDevice decides. Any other profile
		// also needs location sharing enabled; for example, a profile with sharing off is never
		// visible.
		boolean belongToProfile = profile.getId().equals(active.getId())
				? notificationHelper.canLocateOwnDevice(device)
				: profile.getData().isShareLocationEnabled() && notificationHelper.canLocateSharedDevice(device);

		// A SmartPhone purge or use permission is also required, and canUseDeviceType is queried
		// only when purge is denied. Last, the profile must be visible.
		return belongToProfile
				&& (deviceSettings.canPurgeDeviceType(DeviceType.SmartPhone)
				.blockingGet() || deviceSettings
							   .canUseDeviceType(DeviceType.SmartPhone)
							   .blockingGet())
				&& profile.isVisible();
	}

	public boolean shouldShowLocationPrompt()
	{
		Profile profile = profileRepository.get();
		Device defaultDevice = getDefaultDevice();
		// If the profile, its data or a default device is missing, no prompt is shown.
		if (defaultDevice == null || profile == null || profile.getData() == null) {
			return false;
		}
		// A default device whose profile already shares location needs no prompt.
		if (defaultDevice.isDefault() && profile.getData().isShareLocationEnabled()) {
			return false;
		}

		List<Device> devices = deviceRepository.getDevicesByProfile(profile.getId());
		boolean hasAccess = false;
		boolean owned = false;
		// With a null or empty device list, both flags stay false and the result is false. Restart
		// permission is asked only when unlock permission is denied.
		if (devices != null && !devices.isEmpty()) {
			hasAccess = deviceSettings.canUnlockDevices(devices).blockingGet();
			if (!hasAccess) {
				hasAccess = deviceSettings.canRestartDevices(devices).blockingGet();
			}
			owned = notificationHelper.canLocateOwnDevice(defaultDevice);
		}

		return owned && hasAccess;
	}

	public boolean isInRange(int zoom)
	{
		return deviceTracker.isIntervalValid(zoom);
	}

	public void showDeviceStatus(Context c, RealTimeTracker.ConnectionState state, Device device)
	{
		deviceTracker.updateConnectionState(c, state, device, "MapView");
	}
}
