/*
 * Injection provider that builds a new ProfileViewModel from six providers on each get().
 */
package app.family.profile;

import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileRepository;
import app.family.invite.callbacks.ProfileHelper;
import app.ui.util.DispatcherProvider;

public final class ProfileViewModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<ProfileRepository> profileRepoProvider;
    public final javax.inject.Provider<DispatcherProvider> schedulersProvider;
    public final javax.inject.Provider<ImageUploader> avatarServiceProvider;
    public final javax.inject.Provider<ProfileHelper> apiProvider;
    /**
     * Supplies the value the view model keeps as its session and passes to AvatarHelper when
     * encoding avatars.
     */
    public final javax.inject.Provider<b.g.a.j> sessionProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> deviceRepoProvider;

    public ProfileViewModelFactory(javax.inject.Provider<ProfileRepository> profileRepoProvider, javax.inject.Provider<DispatcherProvider> schedulersProvider, javax.inject.Provider<ImageUploader> avatarServiceProvider, javax.inject.Provider<ProfileHelper> apiProvider, javax.inject.Provider<b.g.a.j> sessionProvider, javax.inject.Provider<DeviceAccessPolicy> deviceRepoProvider) {
        this.profileRepoProvider = profileRepoProvider;
        this.schedulersProvider = schedulersProvider;
        this.avatarServiceProvider = avatarServiceProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.deviceRepoProvider = deviceRepoProvider;
    }

    @Override
    public Object get() {
        // The ProfileViewModel constructor takes the schedulers second and the avatar service
        // third, so the arguments follow that signature.
        return new ProfileViewModel(profileRepoProvider.get(), schedulersProvider.get(), avatarServiceProvider.get(), apiProvider.get(), sessionProvider.get(), deviceRepoProvider.get());
    }

}
