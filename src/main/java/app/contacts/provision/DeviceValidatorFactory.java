/*
 * Dependency provider that builds a new DeviceValidator on every get() call, drawing one value
 * from each of its five providers. The DeviceValidator is the map controller with a safe-zone
 * annotation helper and a device annotation helper.
 */
package app.contacts.provision;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationBuilder;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.MapFactory;
import javax.inject.Provider;

public final class DeviceValidatorFactory implements Provider {

    public final Provider<MapFactory> sessionProvider;

    public final Provider<AppSettings> serviceProvider;

    public final Provider<LocationStore> storeProvider;

    /**
     * Supplies the SafeZoneAnnotationFactory stored as markerAnnotationManager.
     */
    public final Provider<SafeZoneAnnotationFactory> modelCheckerProvider;

    /**
     * Supplies the DeviceAnnotationBuilder stored as timeStampAnnotationManager.
     */
    public final Provider<DeviceAnnotationBuilder> qualityCheckerProvider;

    public DeviceValidatorFactory(Provider<MapFactory> sessionProvider,
                                  Provider<AppSettings> serviceProvider, Provider<LocationStore> storeProvider,
                                  Provider<SafeZoneAnnotationFactory> modelCheckerProvider,
                                  Provider<DeviceAnnotationBuilder> qualityCheckerProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
        this.modelCheckerProvider = modelCheckerProvider;
        this.qualityCheckerProvider = qualityCheckerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow DeviceValidator's constructor order. The result is typed Object because
        // Provider is used raw, so callers cast it.
        return new DeviceValidator(this.sessionProvider.get(), this.serviceProvider.get(),
                this.storeProvider.get(), this.modelCheckerProvider.get(),
                this.qualityCheckerProvider.get());
    }
}
