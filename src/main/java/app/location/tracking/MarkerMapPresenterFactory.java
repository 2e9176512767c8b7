/*
 * Injection provider that builds a new MarkerMapPresenter from five providers on each get().
 */
package app.location.tracking;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.api.MapFactory;

public final class MarkerMapPresenterFactory implements javax.inject.Provider {

    /**
     * Supplies the MapFactory, the first argument and the first of three passed to the base
     * controller.
     */
    public final javax.inject.Provider<MapFactory> activityProvider;
    public final javax.inject.Provider<AppSettings> dataProvider;
    public final javax.inject.Provider<LocationStore> markerProvider;
    /**
     * Supplies the DeviceAnnotationFactory that becomes the presenter's marker controller.
     */
    public final javax.inject.Provider<DeviceAnnotationFactory> controllerProvider;
    public final javax.inject.Provider<LocationAnnotationBuilder> stateProvider;

    public MarkerMapPresenterFactory(javax.inject.Provider<MapFactory> activityProvider, javax.inject.Provider<AppSettings> dataProvider, javax.inject.Provider<LocationStore> markerProvider, javax.inject.Provider<DeviceAnnotationFactory> controllerProvider, javax.inject.Provider<LocationAnnotationBuilder> stateProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
        this.markerProvider = markerProvider;
        this.controllerProvider = controllerProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public Object get() {
        // The first three values go to the base-class constructor (map factory, settings, location
        // store), and the last two are the marker controller and the annotation builder.
        return new MarkerMapPresenter(activityProvider.get(), dataProvider.get(), markerProvider.get(), controllerProvider.get(), stateProvider.get());
    }

}
