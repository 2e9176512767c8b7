package app.contacts.provision;

import android.content.Context;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.LineAnnotationBuilder;
import app.map.annotation.LocationAnnotationFactory;
import app.map.annotation.MapControllerBase;
import app.map.annotation.TripMarkerBuilder;
import app.map.api.MapApi;
import app.map.api.MapFactory;

/**
 * Map controller of the trip details screen (its trip annotation manager): the route line, the
 * trip's event markers and its start and end markers. It counts as having a map only when its base
 * and all three builders do.
 */
public class ContactValidator extends MapControllerBase {

    public LineAnnotationBuilder routeAnnotationManager;

    public TripMarkerBuilder eventAnnotationManager;

    public LocationAnnotationFactory locationAnnotationManager;

    public Context context;

    public ContactValidator(MapFactory mapProvider, AppSettings settings, LocationStore store,
                            LineAnnotationBuilder routeAnnotationManager, Context context, TripMarkerBuilder eventAnnotationManager,
                            LocationAnnotationFactory locationAnnotationManager) {
        super(mapProvider, settings, store);
        this.routeAnnotationManager = routeAnnotationManager;
        this.eventAnnotationManager = eventAnnotationManager;
        this.locationAnnotationManager = locationAnnotationManager;
        this.context = context;
    }

    @Override
    public boolean hasMap() {
        // Short-circuits left to right, so the builders are not asked while the base reports no
        // map.
        return super.hasMap() && (this.routeAnnotationManager.hasMap() && this.eventAnnotationManager.hasMap() && this.locationAnnotationManager.hasMap());
    }

    // Shares the same map instance with this controller and all of its builders.
    public void attachMap(MapApi mapApi) {
        // Any builder added to this class must also be assigned here, or it keeps whatever mapApi
        // it held before.
        this.map = mapApi;
        this.routeAnnotationManager.map = mapApi;
        this.eventAnnotationManager.map = mapApi;
        this.locationAnnotationManager.map = mapApi;
    }
}
