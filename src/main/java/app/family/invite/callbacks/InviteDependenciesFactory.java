/*
 * javax.inject Provider that assembles a fresh InviteDependencies on every get call. It holds one
 * Provider per collaborator and asks each of them for an instance at that moment. Whether those
 * collaborators are shared or new therefore depends on the providers, not on this class.
 */
package app.family.invite.callbacks;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceProvisionGroupSource;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

import javax.inject.Provider;

public final class InviteDependenciesFactory implements Provider {
    public final Provider<DeviceProvisionGroupSource> accountApiProvider;
    public final Provider<AppSettings> featurePhoneApiProvider;
    /**
     * Supplies the DispatcherProvider stored in InviteDependencies.repository.
     */
    public final Provider<DispatcherProvider> deviceRepositoryProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<DeviceAccessPolicy> subscriptionApiProvider;

    @Override
    public Object get() {
        // Arguments follow the InviteDependencies constructor order (account, profile, dispatcher,
        // subscription, feature phone), which differs from the field order here.
        return new InviteDependencies(this.accountApiProvider.get(), this.profileRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.subscriptionApiProvider.get(), this.featurePhoneApiProvider.get());
    }

    public InviteDependenciesFactory(Provider<DeviceProvisionGroupSource> accountApiProvider2, Provider<ProfileRepository> profileRepositoryProvider2, Provider<DispatcherProvider> deviceRepositoryProvider2, Provider<DeviceAccessPolicy> subscriptionApiProvider2, Provider<AppSettings> featurePhoneApiProvider2) {
        this.accountApiProvider = accountApiProvider2;
        this.profileRepositoryProvider = profileRepositoryProvider2;
        this.deviceRepositoryProvider = deviceRepositoryProvider2;
        this.subscriptionApiProvider = subscriptionApiProvider2;
        this.featurePhoneApiProvider = featurePhoneApiProvider2;
    }
}
