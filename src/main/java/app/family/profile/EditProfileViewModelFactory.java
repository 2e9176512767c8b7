/*
 * Injection provider that stores five providers and resolves none of them until a controller is
 * requested.
 */
package app.family.profile;

import app.map.annotation.DeviceAnnotationProvider;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.MapFactory;
import app.family.devices.AppSettings;
import app.location.LocationStore;

/**
 * Each get() builds a new DeviceMapController, which is what this factory returns. Arguments go in
 * the order of the providers' fields.
 */
public final class EditProfileViewModelFactory implements javax.inject.Provider {

    /**
     * Supplies the SafeZoneAnnotationFactory, passed first; the other fields feed the next
     * arguments in declaration order.
     */
    public final javax.inject.Provider<SafeZoneAnnotationFactory> repositoryProvider;
    public final javax.inject.Provider<DeviceAnnotationProvider> avatarProvider;
    public final javax.inject.Provider<MapFactory> contextProvider;
    public final javax.inject.Provider<AppSettings> settingsProvider;
    public final javax.inject.Provider<LocationStore> dataProvider;

    public EditProfileViewModelFactory(javax.inject.Provider<SafeZoneAnnotationFactory> repositoryProvider, javax.inject.Provider<DeviceAnnotationProvider> avatarProvider, javax.inject.Provider<MapFactory> contextProvider, javax.inject.Provider<AppSettings> settingsProvider, javax.inject.Provider<LocationStore> dataProvider) {
        this.repositoryProvider = repositoryProvider;
        this.avatarProvider = avatarProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        // Each call pulls from every provider again, so whether the dependencies are shared
        // between controllers depends on how those providers are scoped, not on this class.
        return new DeviceMapController(repositoryProvider.get(), avatarProvider.get(), contextProvider.get(), settingsProvider.get(), dataProvider.get());
    }

}
