/*
 * Injection provider that builds a new ProfileHelper on each get. It pulls a profile repository,
 * an image uploader and an access policy from their own providers at that moment, not at
 * construction. The arguments are passed in the order ProfileHelper's constructor takes them.
 */
package app.family.invite.callbacks;

import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileRepository;

import javax.inject.Provider;

public final class ProfileHelperFactory implements Provider {
    public final Provider<DeviceAccessPolicy> fileProvider;
    public final Provider<ProfileRepository> profilesProvider;
    public final Provider<ImageUploader> settingsProvider;

    public ProfileHelperFactory(Provider<ProfileRepository> profilesProvider, Provider<ImageUploader> settingsProvider, Provider<DeviceAccessPolicy> fileProvider) {
        this.profilesProvider = profilesProvider;
        this.settingsProvider = settingsProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public Object get() {
        return new ProfileHelper(this.profilesProvider.get(), this.settingsProvider.get(), this.fileProvider.get());
    }
}
