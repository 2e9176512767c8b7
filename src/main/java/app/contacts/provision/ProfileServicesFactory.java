/*
 * Dependency provider that builds a new ProfileServices from a ProfileDeviceRepository and a
 * ProfileRepository on each get() call.
 */
package app.contacts.provision;

import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;
import javax.inject.Provider;

public final class ProfileServicesFactory implements Provider {

    public final Provider<ProfileDeviceRepository> profileDeviceRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public ProfileServicesFactory(Provider<ProfileDeviceRepository> profileDeviceRepositoryProvider,
                                  Provider<ProfileRepository> profileRepositoryProvider) {
        this.profileDeviceRepositoryProvider = profileDeviceRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public Object get() {
        ProfileDeviceRepository profileDeviceRepository = this.profileDeviceRepositoryProvider.get();
        ProfileRepository profileRepository = this.profileRepositoryProvider.get();
        // The profile-device repository is passed first, then the profile repository. A new
        // instance is returned every call, typed Object because Provider is raw.
        return new ProfileServices(profileDeviceRepository, profileRepository);
    }
}
