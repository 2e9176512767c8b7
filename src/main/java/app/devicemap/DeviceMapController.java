/*
 * Joins a base map controller with the device marker, safe zone and location overlay managers, so
 * that one map instance is shared by all four. Readiness means that every one of these parts holds
 * a map.
 */
package app.devicemap;

import app.family.devices.AppSettings;

import app.location.LocationStore;

import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.annotation.MapControllerBase;
import app.map.annotation.MarkerSelectionListener;
import app.map.annotation.SafeZoneAnnotationFactory;

import app.map.api.MapApi;
import app.map.api.MapFactory;

public class DeviceMapController extends MapControllerBase {
    public DeviceAnnotationFactory markerManager;
    public SafeZoneAnnotationFactory zoneManager;
    public LocationAnnotationBuilder overlayManager;

    public DeviceMapController(MapFactory mapFactory, AppSettings settings, LocationStore preferences, DeviceAnnotationFactory markerManager, SafeZoneAnnotationFactory zoneManager, LocationAnnotationBuilder overlayManager) {
        super(mapFactory, settings, preferences);
        this.markerManager = markerManager;
        this.zoneManager = zoneManager;
        this.overlayManager = overlayManager;
    }

    @Override
    public boolean hasMap() {
        // All four checks must pass, and attachMap is where each manager is handed the map.
        return super.hasMap() && markerManager.hasMap() && zoneManager.hasMap() && overlayManager.hasMap();
    }

    public void attachMap(MapApi mapApi) {
        this.map = mapApi;
        DeviceAnnotationFactory markers = markerManager;
        markers.map = mapApi;
        // Marker taps go to the marker manager, which got this same map just above.
        mapApi.setOnMarkerClickListener(new MarkerSelectionListener(markers));
        zoneManager.attachMap(mapApi);
        overlayManager.map = mapApi;
    }
}
