/*
 * Map controller that adds a marker controller and a location-annotation builder to the base
 * controller and gives all three the same map.
 */
package app.location.tracking;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.annotation.MapControllerBase;
import app.map.annotation.MarkerSelectionListener;
import app.map.api.MapApi;
import app.map.api.MapFactory;

public class MarkerMapPresenter extends MapControllerBase {
    public DeviceAnnotationFactory markerController;
    public LocationAnnotationBuilder mapState;
    
    @Override
    public boolean hasMap() {
        // The map counts as available only when the base has one and both helpers report ready, so
        // a map set by setMap alone is not enough.
        return super.hasMap() && markerController.isReady() && mapState.isReady();
    }
    
    public MarkerMapPresenter(MapFactory mapFactory, AppSettings appData, LocationStore appStore, DeviceAnnotationFactory markerController, LocationAnnotationBuilder mapState) {
        super(mapFactory, appData, appStore);
        this.markerController = markerController;
        this.mapState = mapState;
    }

    public void setMap(MapApi map) {
        // The base class and both helpers receive the same MapApi. Each call also installs a new
        // listener that routes marker clicks to the marker controller.
        this.map = map;
        markerController.map = map;
        map.setOnMarkerClickListener(new MarkerSelectionListener(markerController));
        mapState.map = map;
    }
}
