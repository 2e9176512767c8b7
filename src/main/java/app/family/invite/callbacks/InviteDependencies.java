/*
 * Mutable holder for five collaborators of the invite flow, set by its constructor and built by
 * InviteDependenciesFactory. Its only behaviour, getProfile, delegates to
 * profileRepository.getCurrentProfile, so that field must be non-null before it is called.
 */
package app.family.invite.callbacks;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceProvisionGroupSource;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Profile;

public class InviteDependencies {
    public DeviceProvisionGroupSource accountApi;
    public AppSettings featurePhoneApi;
    public ProfileRepository profileRepository;
    public DispatcherProvider repository;
    public DeviceAccessPolicy subscriptionApi;

    public Profile getProfile() {
        // The repository is read on each call; nothing is cached here.
        return this.profileRepository.getCurrentProfile();
    }

    public InviteDependencies(DeviceProvisionGroupSource accountApi2, ProfileRepository profileRepository2, DispatcherProvider repository2, DeviceAccessPolicy subscriptionApi2, AppSettings featurePhoneApi2) {
        this.accountApi = accountApi2;
        this.profileRepository = profileRepository2;
        this.repository = repository2;
        this.subscriptionApi = subscriptionApi2;
        this.featurePhoneApi = featurePhoneApi2;
    }
}
