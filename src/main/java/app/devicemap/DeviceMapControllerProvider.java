package app.devicemap;

import app.family.devices.AppSettings;

import app.location.LocationStore;

import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.annotation.SafeZoneAnnotationFactory;

import app.map.api.MapFactory;

import v2.a.a;

/**
 * Builds a new DeviceMapController on every get(), asking each provider once per call; whether
 * parts are shared depends on those providers.
 */
public final class DeviceMapControllerProvider implements a {
    public final a<MapFactory> mapProvider;
    public final a<AppSettings> settingsProvider;
    public final a<LocationStore> preferencesProvider;
    public final a<DeviceAnnotationFactory> markerManagerProvider;
    public final a<SafeZoneAnnotationFactory> zoneManagerProvider;
    public final a<LocationAnnotationBuilder> overlayManagerProvider;

    public DeviceMapControllerProvider(a<MapFactory> mapFactoryProvider, a<AppSettings> settingsProvider, a<LocationStore> preferencesProvider, a<DeviceAnnotationFactory> markerManagerProvider, a<SafeZoneAnnotationFactory> zoneManagerProvider, a<LocationAnnotationBuilder> overlayManagerProvider) {
        this.mapProvider = mapFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.markerManagerProvider = markerManagerProvider;
        this.zoneManagerProvider = zoneManagerProvider;
        this.overlayManagerProvider = overlayManagerProvider;
    }

    @Override
    public Object get() {
        MapFactory map = mapProvider.get();
        AppSettings settings = settingsProvider.get();
        LocationStore preferences = preferencesProvider.get();
        DeviceAnnotationFactory markerManager = markerManagerProvider.get();
        SafeZoneAnnotationFactory zoneManager = zoneManagerProvider.get();
        LocationAnnotationBuilder overlayManager = overlayManagerProvider.get();
        // Arguments follow the constructor's order: map factory, settings, location store, then
        // the marker, safe-zone and location managers.
        return new DeviceMapController(map, settings, preferences, markerManager, zoneManager, overlayManager);
    }
}
