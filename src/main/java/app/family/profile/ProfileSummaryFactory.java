package app.family.profile;

import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;

/**
 * Each get() builds a new DeviceLookupViewModel from the profile repository and the profile device
 * repository, in that order.
 */
public final class ProfileSummaryFactory implements javax.inject.Provider {

    public final javax.inject.Provider<ProfileRepository> profileRepoProvider;
    public final javax.inject.Provider<ProfileDeviceRepository> deviceListProvider;

    public ProfileSummaryFactory(javax.inject.Provider<ProfileRepository> profileRepoProvider, javax.inject.Provider<ProfileDeviceRepository> deviceListProvider) {
        this.profileRepoProvider = profileRepoProvider;
        this.deviceListProvider = deviceListProvider;
    }

    @Override
    public Object get() {
        return new DeviceLookupViewModel(profileRepoProvider.get(), deviceListProvider.get());
    }

}
