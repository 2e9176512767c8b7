package app.family.invite.callbacks;

import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileRepository;

import v2.a.a;

/**
 * Each get() builds a new ProfileHelper and draws a fresh value from every provider.
 */
public final class ProfileHelperFactory implements a {
    public final a<DeviceAccessPolicy> fileProvider;
    public final a<ProfileRepository> profilesProvider;
    public final a<ImageUploader> settingsProvider;

    public ProfileHelperFactory(a<ProfileRepository> profilesProvider, a<ImageUploader> settingsProvider, a<DeviceAccessPolicy> fileProvider) {
        this.profilesProvider = profilesProvider;
        this.settingsProvider = settingsProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public Object get() {
        // The argument order here has to match the ProfileHelper constructor: profiles, image
        // uploader, access policy.
        return new ProfileHelper(this.profilesProvider.get(), this.settingsProvider.get(), this.fileProvider.get());
    }
}
