/*
 * Supplies view models for the device profile screen through the javax.inject Provider contract,
 * drawing one repository from each of two injected providers every time get is called.
 */
package app.family.profile.device;

import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;

public final class PresenterProviderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileDeviceRepository> firstProvider;
    public final javax.inject.Provider<ProfileRepository> secondProvider;

    @Override
    public Object get() {
        // Both providers are queried on every call, so each result is a new view model built from
        // whatever repositories the providers return at that moment.
        ProfileDeviceRepository profileDeviceRepository = this.firstProvider.get();
        ProfileRepository profileRepository = this.secondProvider.get();
        return new DeviceProfileViewModel(profileDeviceRepository, profileRepository);
    }

    public PresenterProviderFactory(javax.inject.Provider<ProfileDeviceRepository> firstProvider, javax.inject.Provider<ProfileRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
