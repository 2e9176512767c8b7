package app.contacts.provision;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationBuilder;
import app.map.annotation.MapControllerBase;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.MapFactory;

/**
 * Map controller that reports a map only when the base and both annotation helpers have one.
 */
public class DeviceValidator extends MapControllerBase {

    public SafeZoneAnnotationFactory modelChecker;

    public DeviceAnnotationBuilder qualityChecker;

    public DeviceValidator(MapFactory mapProvider, AppSettings settings,
                           LocationStore store, SafeZoneAnnotationFactory modelChecker,
                           DeviceAnnotationBuilder qualityChecker) {
        super(mapProvider, settings, store);
        this.modelChecker = modelChecker;
        this.qualityChecker = qualityChecker;
    }

    @Override
    public boolean hasMap() {
        // Evaluated left to right. Neither helper is queried if the base has no map.
        return super.hasMap() &&
                this.qualityChecker.hasMap() &&
                this.modelChecker.hasMap();
    }
}
