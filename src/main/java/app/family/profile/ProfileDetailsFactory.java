/*
 * Injection provider for the real-time tracking view model. It stores seven providers and resolves
 * them only when get() is called, never at construction.
 */
package app.family.profile;

import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Each get() builds a new RealTimeTrackingViewModel from all seven providers, in constructor order.
 */
public final class ProfileDetailsFactory implements javax.inject.Provider {

    /**
     * Supplies the ProfileRepository, the view model's first constructor argument.
     */
    public final javax.inject.Provider<ProfileRepository> sessionProvider;
    /**
     * Supplies the DispatcherProvider, second argument.
     */
    public final javax.inject.Provider<DispatcherProvider> prefsProvider;
    public final javax.inject.Provider<DeviceRepository> deviceRepoProvider;
    /**
     * Supplies the DeviceAccessPolicy, fourth argument, after the DeviceRepository.
     */
    public final javax.inject.Provider<DeviceAccessPolicy> profileRepoProvider;
    public final javax.inject.Provider<RealTimeTracker> deviceUseCaseProvider;
    public final javax.inject.Provider<AppSettings> mapProvider;
    /**
     * Supplies the DeviceHelper, seventh and last argument.
     */
    public final javax.inject.Provider<DeviceHelper> avatarUseCaseProvider;

    public ProfileDetailsFactory(javax.inject.Provider<ProfileRepository> sessionProvider, javax.inject.Provider<DispatcherProvider> prefsProvider, javax.inject.Provider<DeviceRepository> deviceRepoProvider, javax.inject.Provider<DeviceAccessPolicy> profileRepoProvider, javax.inject.Provider<RealTimeTracker> deviceUseCaseProvider, javax.inject.Provider<AppSettings> mapProvider, javax.inject.Provider<DeviceHelper> avatarUseCaseProvider) {
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
        this.deviceRepoProvider = deviceRepoProvider;
        this.profileRepoProvider = profileRepoProvider;
        this.deviceUseCaseProvider = deviceUseCaseProvider;
        this.mapProvider = mapProvider;
        this.avatarUseCaseProvider = avatarUseCaseProvider;
    }

    @Override
    public Object get() {
        // Providers are called left to right, so any side effects of resolving them happen in
        // argument order. Each call returns a new view model.
        return new RealTimeTrackingViewModel(sessionProvider.get(), prefsProvider.get(), deviceRepoProvider.get(), profileRepoProvider.get(), deviceUseCaseProvider.get(), mapProvider.get(), avatarUseCaseProvider.get());
    }

    /**
     * Static equivalent of the constructor that takes the providers in the same order. It caches
     * nothing, so each call returns a distinct factory.
     */
    public static ProfileDetailsFactory create(javax.inject.Provider<ProfileRepository> sessionProvider, javax.inject.Provider<DispatcherProvider> prefsProvider, javax.inject.Provider<DeviceRepository> deviceRepoProvider, javax.inject.Provider<DeviceAccessPolicy> profileRepoProvider, javax.inject.Provider<RealTimeTracker> deviceUseCaseProvider, javax.inject.Provider<AppSettings> mapProvider, javax.inject.Provider<DeviceHelper> avatarUseCaseProvider) {
        return new ProfileDetailsFactory(sessionProvider, prefsProvider, deviceRepoProvider, profileRepoProvider, deviceUseCaseProvider, mapProvider, avatarUseCaseProvider);
    }

}
