package app.family.profile;

import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileRepository;
import app.family.invite.callbacks.ProfileHelper;
import app.ui.util.DispatcherProvider;

/**
 * Each get() builds a new ProfileViewModel.
 */
public final class ProfileViewModelFactory implements v2.a.a {

    public final v2.a.a<ProfileRepository> profileRepoProvider;
    public final v2.a.a<DispatcherProvider> schedulersProvider;
    public final v2.a.a<ImageUploader> avatarServiceProvider;
    public final v2.a.a<ProfileHelper> apiProvider;
    public final v2.a.a<b.g.a.j> sessionProvider;
    public final v2.a.a<DeviceAccessPolicy> deviceRepoProvider;

    public ProfileViewModelFactory(v2.a.a<ProfileRepository> profileRepoProvider, v2.a.a<DispatcherProvider> schedulersProvider, v2.a.a<ImageUploader> avatarServiceProvider, v2.a.a<ProfileHelper> apiProvider, v2.a.a<b.g.a.j> sessionProvider, v2.a.a<DeviceAccessPolicy> deviceRepoProvider) {
        this.profileRepoProvider = profileRepoProvider;
        this.schedulersProvider = schedulersProvider;
        this.avatarServiceProvider = avatarServiceProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.deviceRepoProvider = deviceRepoProvider;
    }

    @Override
    public Object get() {
        // The constructor order differs from the order the fields are assigned: repository,
        // schedulers, avatar service, API client, session, device policy. Keep this order if the
        // constructor changes.
        return new ProfileViewModel(profileRepoProvider.get(), schedulersProvider.get(), avatarServiceProvider.get(), apiProvider.get(), sessionProvider.get(), deviceRepoProvider.get());
    }

}
