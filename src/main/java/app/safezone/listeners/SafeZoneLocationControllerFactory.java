package app.safezone.listeners;

import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.family.devices.SafeZoneRepository;
import app.location.LocationStore;
import app.location.api.LocationGeocoder;
import app.ui.util.DispatcherProvider;

/**
 * Each get() builds a new SafeZoneLocationController and resolves its dependencies from the
 * providers at that moment.
 */
public final class SafeZoneLocationControllerFactory implements v2.a.a {
    public final v2.a.a<AppSettings> settingsProvider;
    public final v2.a.a<SafeZoneRepository> geofenceProvider;
    public final v2.a.a<LocationStore> tracker;
    public final v2.a.a<PermissionChecker> permissionsProvider;
    public final v2.a.a<b.u.a.f> rxPermissionsProvider;
    public final v2.a.a<LocationGeocoder> geocoderProvider;
    public final v2.a.a<DispatcherProvider> locationServiceProvider;
    public final v2.a.a<s2.b.k.f> contextProvider;

    /**
     * Provider order must match the controller constructor: settings, repository, store,
     * permissions, rxPermissions, geocoder, dispatcher, context.
     */
    public SafeZoneLocationControllerFactory(v2.a.a<AppSettings> provider0, v2.a.a<SafeZoneRepository> provider1, v2.a.a<LocationStore> provider2, v2.a.a<PermissionChecker> provider3, v2.a.a<b.u.a.f> provider4, v2.a.a<LocationGeocoder> provider5, v2.a.a<DispatcherProvider> provider6, v2.a.a<s2.b.k.f> provider7) {
        this.settingsProvider = provider0;
        this.geofenceProvider = provider1;
        this.tracker = provider2;
        this.permissionsProvider = provider3;
        this.rxPermissionsProvider = provider4;
        this.geocoderProvider = provider5;
        this.locationServiceProvider = provider6;
        this.contextProvider = provider7;
    }

    public static SafeZoneLocationControllerFactory create(v2.a.a<AppSettings> provider0, v2.a.a<SafeZoneRepository> provider1, v2.a.a<LocationStore> provider2, v2.a.a<PermissionChecker> provider3, v2.a.a<b.u.a.f> provider4, v2.a.a<LocationGeocoder> provider5, v2.a.a<DispatcherProvider> provider6, v2.a.a<s2.b.k.f> provider7) {
        return new SafeZoneLocationControllerFactory(provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public Object get() {
        AppSettings settings = this.settingsProvider.get();
        SafeZoneRepository repository = this.geofenceProvider.get();
        LocationStore locationStore = this.tracker.get();
        PermissionChecker permissions = this.permissionsProvider.get();
        // This is the only provider not called here. It is wrapped by t2.b.c.a and handed on, and
        // callers reach the instance later through get().
        t2.a<b.u.a.f> rxPermissions = t2.b.c.a(this.rxPermissionsProvider);
        LocationGeocoder geocoder = this.geocoderProvider.get();
        DispatcherProvider dispatcherProvider = this.locationServiceProvider.get();
        s2.b.k.f context = this.contextProvider.get();
        return new SafeZoneLocationController(settings, repository, locationStore, permissions, rxPermissions, geocoder, dispatcherProvider, context);
    }
}
