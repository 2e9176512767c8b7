package app.devicemap;

import app.core.PermissionChecker;
import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;

import v2.a.a;

/**
 * Each get() asks every provider again and builds a new MapDeviceController, so no controller
 * instance is shared between calls.
 */
public final class TrackingPresenterFactory implements a {
  /**
   * The order of arguments in get() must match MapDeviceController's constructor. Each field's
   * type parameter shows what it supplies.
   */
  public final a<DeviceRepository> pageStoreProvider;

  public final a<SafeZoneRepository> deviceRepositoryProvider;

  public final a<DeviceAccessPolicy> settingsStoreProvider;

  public final a<ProfileRepository> sessionStoreProvider;

  public final a<PermissionChecker> accountProvider;

  public final a<b.u.a.f> sessionProvider;

  public final a<LocationStore> trackerProvider;

  public final a<RealTimeTracker> zoneProvider;

  public final a<DeviceHelper> alertProvider;

  public TrackingPresenterFactory(a<DeviceRepository> pageStoreProvider,
      a<SafeZoneRepository> deviceRepositoryProvider,
      a<DeviceAccessPolicy> settingsStoreProvider,
      a<ProfileRepository> sessionStoreProvider, a<PermissionChecker> accountProvider,
      a<b.u.a.f> sessionProvider, a<LocationStore> trackerProvider,
      a<RealTimeTracker> zoneProvider, a<DeviceHelper> alertProvider) {
    this.pageStoreProvider = pageStoreProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.accountProvider = accountProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.zoneProvider = zoneProvider;
    this.alertProvider = alertProvider;
  }

  @Override
  public Object get() {
    // sessionProvider is the only dependency not resolved with get(). It goes through t2.b.c.a,
    // and the controller receives whatever that call returns.
    return new MapDeviceController(pageStoreProvider.get(), deviceRepositoryProvider.get(), settingsStoreProvider.get(), sessionStoreProvider.get(), accountProvider.get(), t2.b.c.a(sessionProvider), trackerProvider.get(), zoneProvider.get(), alertProvider.get());
  }

  /**
   * Same as the constructor: the providers are stored as given and none is called yet.
   */
  public static TrackingPresenterFactory create(a<DeviceRepository> pageStoreProvider,
      a<SafeZoneRepository> deviceRepositoryProvider,
      a<DeviceAccessPolicy> settingsStoreProvider,
      a<ProfileRepository> sessionStoreProvider, a<PermissionChecker> accountProvider,
      a<b.u.a.f> sessionProvider, a<LocationStore> trackerProvider,
      a<RealTimeTracker> zoneProvider, a<DeviceHelper> alertProvider) {
    return new TrackingPresenterFactory(pageStoreProvider, deviceRepositoryProvider, settingsStoreProvider, sessionStoreProvider, accountProvider, sessionProvider, trackerProvider, zoneProvider, alertProvider);
  }
}
