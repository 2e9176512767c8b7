/*
 * Serves as a provider that builds a new LocationMapPresenter on each get call from six
 * dependencies: safe-zone and device annotation factories, a location annotation builder, a map
 * factory, app settings and a location store. Each dependency is taken from its own provider at
 * call time and passed to the constructor in the same order as the fields. The fragment's injected
 * mapController is of this presenter type, and it owns the three annotation managers used by
 * updateMapBounds and MapBoundsUpdater.
 */
package app.dashboard.timelimit;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.MapFactory;

import javax.inject.Provider;

public final class MapControllerFactory implements Provider {

    public final Provider<SafeZoneAnnotationFactory> safeZoneFactoryProvider;

    public final Provider<DeviceAnnotationFactory> deviceFactoryProvider;

    public final Provider<LocationAnnotationBuilder> locationBuilderProvider;

    public final Provider<MapFactory> mapFactoryProvider;

    public final Provider<AppSettings> settingsProvider;

    public final Provider<LocationStore> locationStoreProvider;

    public MapControllerFactory(Provider<SafeZoneAnnotationFactory> safeZoneFactoryProvider, Provider<DeviceAnnotationFactory> deviceFactoryProvider, Provider<LocationAnnotationBuilder> locationBuilderProvider, Provider<MapFactory> mapFactoryProvider, Provider<AppSettings> settingsProvider, Provider<LocationStore> locationStoreProvider) {
        this.safeZoneFactoryProvider = safeZoneFactoryProvider;
        this.deviceFactoryProvider = deviceFactoryProvider;
        this.locationBuilderProvider = locationBuilderProvider;
        this.mapFactoryProvider = mapFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.locationStoreProvider = locationStoreProvider;
    }

    @Override
    public Object get() {
        // All six providers are queried on every call, so each presenter gets whatever instances
        // their scoping supplies.
        SafeZoneAnnotationFactory safeZoneFactory = this.safeZoneFactoryProvider.get();
        DeviceAnnotationFactory deviceFactory = this.deviceFactoryProvider.get();
        LocationAnnotationBuilder locationBuilder = this.locationBuilderProvider.get();
        MapFactory mapFactory = this.mapFactoryProvider.get();
        AppSettings settings = this.settingsProvider.get();
        LocationStore locationStore = this.locationStoreProvider.get();

        return new LocationMapPresenter(safeZoneFactory, deviceFactory, locationBuilder, mapFactory, settings, locationStore);
    }
}
