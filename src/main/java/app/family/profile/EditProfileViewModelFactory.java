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
public final class EditProfileViewModelFactory implements v2.a.a {

    public final v2.a.a<SafeZoneAnnotationFactory> repositoryProvider;
    public final v2.a.a<DeviceAnnotationProvider> avatarProvider;
    public final v2.a.a<MapFactory> contextProvider;
    public final v2.a.a<AppSettings> settingsProvider;
    public final v2.a.a<LocationStore> dataProvider;

    public EditProfileViewModelFactory(v2.a.a<SafeZoneAnnotationFactory> repositoryProvider, v2.a.a<DeviceAnnotationProvider> avatarProvider, v2.a.a<MapFactory> contextProvider, v2.a.a<AppSettings> settingsProvider, v2.a.a<LocationStore> dataProvider) {
        this.repositoryProvider = repositoryProvider;
        this.avatarProvider = avatarProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        return new DeviceMapController(repositoryProvider.get(), avatarProvider.get(), contextProvider.get(), settingsProvider.get(), dataProvider.get());
    }

}
