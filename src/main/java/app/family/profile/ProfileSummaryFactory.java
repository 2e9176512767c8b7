package app.family.profile;

import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;

/**
 * Each get() builds a new DeviceLookupViewModel from the profile repository and the profile device
 * repository, in that order.
 */
public final class ProfileSummaryFactory implements v2.a.a {

    public final v2.a.a<ProfileRepository> profileRepoProvider;
    public final v2.a.a<ProfileDeviceRepository> deviceListProvider;

    public ProfileSummaryFactory(v2.a.a<ProfileRepository> profileRepoProvider, v2.a.a<ProfileDeviceRepository> deviceListProvider) {
        this.profileRepoProvider = profileRepoProvider;
        this.deviceListProvider = deviceListProvider;
    }

    @Override
    public Object get() {
        return new DeviceLookupViewModel(profileRepoProvider.get(), deviceListProvider.get());
    }

}
