/*
 * Builds a new DeviceMapController on every get call. It pulls the map factory, settings, location
 * store and the three annotation managers from their own providers. Whether these dependencies are
 * shared or new on each call depends on the providers passed in, because this class keeps no
 * controller of its own.
 */
package app.devicemap;

import app.family.devices.AppSettings;

import app.location.LocationStore;

import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.annotation.SafeZoneAnnotationFactory;

import app.map.api.MapFactory;

import javax.inject.Provider;

public final class DeviceMapControllerProvider implements Provider {
    /**
     * Supplies the map factory that goes to the base controller, together with the settings and
     * the location store.
     */
    public final Provider<MapFactory> mapProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<LocationStore> preferencesProvider;
    public final Provider<DeviceAnnotationFactory> markerManagerProvider;
    public final Provider<SafeZoneAnnotationFactory> zoneManagerProvider;
    public final Provider<LocationAnnotationBuilder> overlayManagerProvider;

    public DeviceMapControllerProvider(Provider<MapFactory> mapFactoryProvider, Provider<AppSettings> settingsProvider, Provider<LocationStore> preferencesProvider, Provider<DeviceAnnotationFactory> markerManagerProvider, Provider<SafeZoneAnnotationFactory> zoneManagerProvider, Provider<LocationAnnotationBuilder> overlayManagerProvider) {
        this.mapProvider = mapFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.markerManagerProvider = markerManagerProvider;
        this.zoneManagerProvider = zoneManagerProvider;
        this.overlayManagerProvider = overlayManagerProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked again on every get, in the same order as the constructor
        // arguments.
        MapFactory map = mapProvider.get();
        AppSettings settings = settingsProvider.get();
        LocationStore preferences = preferencesProvider.get();
        DeviceAnnotationFactory markerManager = markerManagerProvider.get();
        SafeZoneAnnotationFactory zoneManager = zoneManagerProvider.get();
        LocationAnnotationBuilder overlayManager = overlayManagerProvider.get();
        // The class implements the raw Provider, so the controller is returned typed as Object.
        return new DeviceMapController(map, settings, preferences, markerManager, zoneManager, overlayManager);
    }
}
