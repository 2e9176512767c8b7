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
 * Map controller that counts as having a map only when its base and all three builders do.
 */
public class ContactValidator extends MapControllerBase {

    public LineAnnotationBuilder phoneChecker;

    public TripMarkerBuilder emailChecker;

    public LocationAnnotationFactory nameChecker;

    public Context context;

    public ContactValidator(MapFactory mapProvider, AppSettings settings, LocationStore store,
                            LineAnnotationBuilder phoneChecker, Context context, TripMarkerBuilder emailChecker,
                            LocationAnnotationFactory nameChecker) {
        super(mapProvider, settings, store);
        this.phoneChecker = phoneChecker;
        this.emailChecker = emailChecker;
        this.nameChecker = nameChecker;
        this.context = context;
    }

    @Override
    public boolean hasMap() {
        // Short-circuits left to right, so the builders are not asked while the base reports no
        // map.
        return super.hasMap() && (this.phoneChecker.hasMap() && this.emailChecker.hasMap() && this.nameChecker.hasMap());
    }

    // Shares the same map instance with this controller and all of its builders.
    public void setConfiguration(MapApi mapApi) {
        // Any builder added to this class must also be assigned here, or it keeps whatever mapApi
        // it held before.
        this.mapApi = mapApi;
        this.phoneChecker.mapApi = mapApi;
        this.emailChecker.mapApi = mapApi;
        this.nameChecker.mapApi = mapApi;
    }
}
