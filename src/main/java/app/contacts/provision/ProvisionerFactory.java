/*
 * Dependency provider that builds a new DeviceDetailViewModel on each get() call. It pulls a
 * profile repository, a profile-device repository, a device repository, a DeviceAccessPolicy and a
 * ParentalControlApi from its five providers and passes them in that order.
 */
package app.contacts.provision;

import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ParentalControlApi;
import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;
import javax.inject.Provider;

public final class ProvisionerFactory implements Provider {

    public final Provider<ParentalControlApi> parentalControlApiProvider;

    public final Provider<DeviceRepository> deviceRepositoryProvider;

    public final Provider<DeviceAccessPolicy> deviceAccessPolicyProvider;

    public final Provider<ProfileDeviceRepository> profileDeviceRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * Parameters come in the order the view model takes its arguments, which differs from the
     * field declaration order; only this order matters for wiring.
     */
    public ProvisionerFactory(Provider<ProfileRepository> profileRepositoryProvider,
                              Provider<ProfileDeviceRepository> profileDeviceRepositoryProvider,
                              Provider<DeviceRepository> deviceRepositoryProvider,
                              Provider<DeviceAccessPolicy> deviceAccessPolicyProvider,
                              Provider<ParentalControlApi> parentalControlApiProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.profileDeviceRepositoryProvider = profileDeviceRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.deviceAccessPolicyProvider = deviceAccessPolicyProvider;
        this.parentalControlApiProvider = parentalControlApiProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per call, in argument order. Whether two view models share
        // dependencies therefore depends on how the providers are scoped.
        ProfileRepository profileRepository = this.profileRepositoryProvider.get();
        ProfileDeviceRepository profileDeviceRepository = this.profileDeviceRepositoryProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        DeviceAccessPolicy deviceAccessPolicy = this.deviceAccessPolicyProvider.get();
        ParentalControlApi parentalControlApi = this.parentalControlApiProvider.get();
        // The result is returned as Object because Provider is raw, so callers cast it to
        // DeviceDetailViewModel.
        DeviceDetailViewModel deviceDetailViewModel =
                new DeviceDetailViewModel(profileRepository, profileDeviceRepository, deviceRepository, deviceAccessPolicy, parentalControlApi);
        return deviceDetailViewModel;
    }
}
