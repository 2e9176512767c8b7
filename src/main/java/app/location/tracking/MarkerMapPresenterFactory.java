package app.location.tracking;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.api.MapFactory;

/**
 * Builds a new MarkerMapPresenter on every get(), taking each dependency from its provider at that
 * moment.
 */
public final class MarkerMapPresenterFactory implements v2.a.a {

    public final v2.a.a<MapFactory> activityProvider;
    public final v2.a.a<AppSettings> dataProvider;
    public final v2.a.a<LocationStore> markerProvider;
    public final v2.a.a<DeviceAnnotationFactory> controllerProvider;
    public final v2.a.a<LocationAnnotationBuilder> stateProvider;

    public MarkerMapPresenterFactory(v2.a.a<MapFactory> activityProvider, v2.a.a<AppSettings> dataProvider, v2.a.a<LocationStore> markerProvider, v2.a.a<DeviceAnnotationFactory> controllerProvider, v2.a.a<LocationAnnotationBuilder> stateProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
        this.markerProvider = markerProvider;
        this.controllerProvider = controllerProvider;
        this.stateProvider = stateProvider;
    }

    /**
     * Arguments go in the presenter's constructor order: map factory, settings, store, marker
     * controller, then state. Swapping two of them with the same type would still compile.
     */
    @Override
    public Object get() {
        return new MarkerMapPresenter(activityProvider.get(), dataProvider.get(), markerProvider.get(), controllerProvider.get(), stateProvider.get());
    }

}
