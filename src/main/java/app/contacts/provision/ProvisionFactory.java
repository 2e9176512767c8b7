/*
 * Dependency provider that builds a new DeviceInfoViewModel on each get() call from a profile
 * repository, a device repository and a DispatcherProvider.
 */
package app.contacts.provision;

import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;
import javax.inject.Provider;

public final class ProvisionFactory implements Provider {

    /**
     * Supplies the DispatcherProvider, which is the view model's last argument.
     */
    public final Provider<DispatcherProvider> deviceProvider;

    public final Provider<DeviceRepository> deviceRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * The constructor takes the providers in profile, device, dispatcher order. This differs from
     * the field order but matches the view model's arguments.
     */
    public ProvisionFactory(Provider<ProfileRepository> profileRepositoryProvider,
                            Provider<DeviceRepository> deviceRepositoryProvider,
                            Provider<DispatcherProvider> deviceProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public Object get() {
        ProfileRepository profileRepository = this.profileRepositoryProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        DispatcherProvider dispatcherProvider = this.deviceProvider.get();
        DeviceInfoViewModel deviceInfoViewModel = new DeviceInfoViewModel(profileRepository, deviceRepository, dispatcherProvider);
        return deviceInfoViewModel;
    }
}
