/*
 * A Dagger-style provider that builds a MapDeviceController from nine injected providers. Each
 * get() call resolves the dependencies again and builds a new controller, so nothing is cached at
 * this level. create() is a static shortcut to the constructor with the same parameter order.
 */
package app.devicemap;

import app.core.PermissionChecker;
import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;

import javax.inject.Provider;

public final class TrackingPresenterFactory implements Provider {
  /**
   * The providers are stored in the order the controller's constructor takes their values, and
   * get() passes them by position. Reordering fields or parameters therefore changes which
   * dependency lands in which constructor slot.
   */
  public final Provider<DeviceRepository> pageStoreProvider;

  public final Provider<SafeZoneRepository> deviceRepositoryProvider;

  public final Provider<DeviceAccessPolicy> settingsStoreProvider;

  public final Provider<ProfileRepository> sessionStoreProvider;

  public final Provider<PermissionChecker> accountProvider;

  /**
   * Unlike the other providers, this one is handed over as a Dagger Lazy. The Lazy asks the
   * provider only on its first get() and caches that value afterwards.
   */
  public final Provider<b.u.a.f> sessionProvider;

  public final Provider<LocationStore> trackerProvider;

  public final Provider<RealTimeTracker> zoneProvider;

  public final Provider<DeviceHelper> alertProvider;

  public TrackingPresenterFactory(Provider<DeviceRepository> pageStoreProvider,
      Provider<SafeZoneRepository> deviceRepositoryProvider,
      Provider<DeviceAccessPolicy> settingsStoreProvider,
      Provider<ProfileRepository> sessionStoreProvider, Provider<PermissionChecker> accountProvider,
      Provider<b.u.a.f> sessionProvider, Provider<LocationStore> trackerProvider,
      Provider<RealTimeTracker> zoneProvider, Provider<DeviceHelper> alertProvider) {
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

  /**
   * Returns Object because Provider is implemented raw. Each call builds a new MapDeviceController
   * and calls get() on eight of the providers.
   */
  @Override
  public Object get() {
    // sessionProvider is the only dependency not resolved with get(). It goes through DoubleCheck.lazy,
    // and the controller receives whatever that call returns.
    return new MapDeviceController(pageStoreProvider.get(), deviceRepositoryProvider.get(), settingsStoreProvider.get(), sessionStoreProvider.get(), accountProvider.get(), dagger.internal.DoubleCheck.lazy(sessionProvider), trackerProvider.get(), zoneProvider.get(), alertProvider.get());
  }

  /**
   * A static factory that does the same as the constructor, with the same parameter order.
   */
  public static TrackingPresenterFactory create(Provider<DeviceRepository> pageStoreProvider,
      Provider<SafeZoneRepository> deviceRepositoryProvider,
      Provider<DeviceAccessPolicy> settingsStoreProvider,
      Provider<ProfileRepository> sessionStoreProvider, Provider<PermissionChecker> accountProvider,
      Provider<b.u.a.f> sessionProvider, Provider<LocationStore> trackerProvider,
      Provider<RealTimeTracker> zoneProvider, Provider<DeviceHelper> alertProvider) {
    return new TrackingPresenterFactory(pageStoreProvider, deviceRepositoryProvider, settingsStoreProvider, sessionStoreProvider, accountProvider, sessionProvider, trackerProvider, zoneProvider, alertProvider);
  }
}
