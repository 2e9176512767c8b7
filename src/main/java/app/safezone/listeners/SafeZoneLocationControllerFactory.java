/*
 * Provider that builds a new SafeZoneLocationController on each get call. It keeps one Provider
 * per constructor argument, resolves seven of them eagerly in constructor order, and wraps the
 * rxPermissions provider in a lazy holder so that dependency is only resolved when first used.
 */
package app.safezone.listeners;

import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;
import app.location.api.LocationGeocoder;
import app.ui.util.DispatcherProvider;

public final class SafeZoneLocationControllerFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppSettings> settingsProvider;
    public final javax.inject.Provider<SafeZoneRepository> geofenceProvider;
    public final javax.inject.Provider<LocationStore> tracker;
    public final javax.inject.Provider<PermissionChecker> permissionsProvider;
    public final javax.inject.Provider<b.u.a.f> rxPermissionsProvider;
    public final javax.inject.Provider<LocationGeocoder> geocoderProvider;
    public final javax.inject.Provider<DispatcherProvider> locationServiceProvider;
    public final javax.inject.Provider<s2.b.k.f> contextProvider;

    /**
     * Arguments are positional, provider0 through provider7 following the controller constructor's
     * parameter order; each has a distinct type, so a swap would not compile.
     */
    public SafeZoneLocationControllerFactory(javax.inject.Provider<AppSettings> provider0, javax.inject.Provider<SafeZoneRepository> provider1, javax.inject.Provider<LocationStore> provider2, javax.inject.Provider<PermissionChecker> provider3, javax.inject.Provider<b.u.a.f> provider4, javax.inject.Provider<LocationGeocoder> provider5, javax.inject.Provider<DispatcherProvider> provider6, javax.inject.Provider<s2.b.k.f> provider7) {
        this.settingsProvider = provider0;
        this.geofenceProvider = provider1;
        this.tracker = provider2;
        this.permissionsProvider = provider3;
        this.rxPermissionsProvider = provider4;
        this.geocoderProvider = provider5;
        this.locationServiceProvider = provider6;
        this.contextProvider = provider7;
    }

    /**
     * Static entry point that calls the constructor with the same eight providers in the same
     * order.
     */
    public static SafeZoneLocationControllerFactory create(javax.inject.Provider<AppSettings> provider0, javax.inject.Provider<SafeZoneRepository> provider1, javax.inject.Provider<LocationStore> provider2, javax.inject.Provider<PermissionChecker> provider3, javax.inject.Provider<b.u.a.f> provider4, javax.inject.Provider<LocationGeocoder> provider5, javax.inject.Provider<DispatcherProvider> provider6, javax.inject.Provider<s2.b.k.f> provider7) {
        return new SafeZoneLocationControllerFactory(provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public Object get() {
        // Each get call asks every eager provider again, so whether instances are shared depends
        // on how those providers are scoped.
        AppSettings settings = this.settingsProvider.get();
        SafeZoneRepository repository = this.geofenceProvider.get();
        LocationStore locationStore = this.tracker.get();
        PermissionChecker permissions = this.permissionsProvider.get();
        // This is the only provider not called here. It is wrapped by DoubleCheck.lazy and handed on, and
        // callers reach the instance later through get().
        dagger.Lazy<b.u.a.f> rxPermissions = dagger.internal.DoubleCheck.lazy(this.rxPermissionsProvider);
        LocationGeocoder geocoder = this.geocoderProvider.get();
        DispatcherProvider dispatcherProvider = this.locationServiceProvider.get();
        s2.b.k.f context = this.contextProvider.get();
        // A fresh controller each time; nothing is cached in this factory.
        return new SafeZoneLocationController(settings, repository, locationStore, permissions, rxPermissions, geocoder, dispatcherProvider, context);
    }
}
