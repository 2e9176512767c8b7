/*
 * Builds a new LocationTracker on every get() from eight injected providers. Seven are read
 * immediately on each call. The one for b.u.a.f is wrapped in DoubleCheck.lazy instead, so the
 * tracker asks that provider only when it first reads the Lazy, and at most once. create is a
 * static shortcut to the constructor, with the same parameter order.
 */
package app.checkin.listeners;

import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.location.LocationStore;
import app.location.api.LocationGeocoder;
import app.ui.util.DispatcherProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Implements the raw Provider, so get() returns Object and callers must cast the result to
 * LocationTracker.
 */
public final class LocationTrackerFactory implements Provider {
    public final Provider<LocationGeocoder> geocoderProvider;
    public final Provider<LocationStore> locationClientProvider;
    public final Provider<b.u.a.f> permissionsProvider;
    /**
     * Becomes the tracker's config field, which ForegroundPermissionCallback reads to check
     * foreground location permission.
     */
    public final Provider<PermissionChecker> preferencesProvider;
    /**
     * Supplies the name that the tracker later passes to sendDeviceCommand with each check-in.
     */
    public final Provider<String> requestNameProvider;
    public final Provider<DeviceRepository> repositoryProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<DispatcherProvider> schedulersProvider;

    public LocationTrackerFactory(Provider<DeviceRepository> repositoryProvider, Provider<AppSettings> settingsProvider, Provider<PermissionChecker> preferencesProvider, Provider<b.u.a.f> permissionsProvider, Provider<LocationStore> locationClientProvider, Provider<LocationGeocoder> geocoderProvider, Provider<DispatcherProvider> schedulersProvider, Provider<String> requestNameProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.permissionsProvider = permissionsProvider;
        this.locationClientProvider = locationClientProvider;
        this.geocoderProvider = geocoderProvider;
        this.schedulersProvider = schedulersProvider;
        this.requestNameProvider = requestNameProvider;
    }

    public static LocationTrackerFactory create(Provider<DeviceRepository> repositoryProvider, Provider<AppSettings> settingsProvider, Provider<PermissionChecker> preferencesProvider, Provider<b.u.a.f> permissionsProvider, Provider<LocationStore> locationClientProvider, Provider<LocationGeocoder> geocoderProvider, Provider<DispatcherProvider> schedulersProvider, Provider<String> requestNameProvider) {
        LocationTrackerFactory locationTrackerFactory = new LocationTrackerFactory(repositoryProvider, settingsProvider, preferencesProvider, permissionsProvider, locationClientProvider, geocoderProvider, schedulersProvider, requestNameProvider);
        return locationTrackerFactory;
    }

    @Override
    public Object get() {
        DeviceRepository deviceRepository = this.repositoryProvider.get();
        AppSettings appSettings = this.settingsProvider.get();
        PermissionChecker permissionChecker = this.preferencesProvider.get();
        // Each get() builds a fresh DoubleCheck, so separate trackers never share the memoised
        // value.
        Lazy<b.u.a.f> permissions = DoubleCheck.lazy(this.permissionsProvider);
        // Arguments follow LocationTracker's constructor order. The location client, geocoder,
        // schedulers and request name are fetched inline during this call.
        LocationTracker locationTracker = new LocationTracker(deviceRepository, appSettings, permissionChecker, permissions, this.locationClientProvider.get(), this.geocoderProvider.get(), this.schedulersProvider.get(), this.requestNameProvider.get());
        return locationTracker;
    }
}
