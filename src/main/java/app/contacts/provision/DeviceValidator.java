package app.contacts.provision;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationBuilder;
import app.map.annotation.MapControllerBase;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.MapFactory;

/**
 * Map controller of the device location screen (its device details annotation manager). It
 * reports a map only when the base and both annotation helpers have one.
 */
public class DeviceValidator extends MapControllerBase {

    public SafeZoneAnnotationFactory markerAnnotationManager;

    public DeviceAnnotationBuilder timeStampAnnotationManager;

    public DeviceValidator(MapFactory mapProvider, AppSettings settings,
                           LocationStore store, SafeZoneAnnotationFactory markerAnnotationManager,
                           DeviceAnnotationBuilder timeStampAnnotationManager) {
        super(mapProvider, settings, store);
        this.markerAnnotationManager = markerAnnotationManager;
        this.timeStampAnnotationManager = timeStampAnnotationManager;
    }

    @Override
    public boolean hasMap() {
        // Evaluated left to right. Neither helper is queried if the base has no map.
        return super.hasMap() &&
                this.timeStampAnnotationManager.hasMap() &&
                this.markerAnnotationManager.hasMap();
    }
}
