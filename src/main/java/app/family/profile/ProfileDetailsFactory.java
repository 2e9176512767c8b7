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
public final class ProfileDetailsFactory implements v2.a.a {

    public final v2.a.a<ProfileRepository> sessionProvider;
    public final v2.a.a<DispatcherProvider> prefsProvider;
    public final v2.a.a<DeviceRepository> deviceRepoProvider;
    public final v2.a.a<DeviceAccessPolicy> profileRepoProvider;
    public final v2.a.a<RealTimeTracker> deviceUseCaseProvider;
    public final v2.a.a<AppSettings> mapProvider;
    public final v2.a.a<DeviceHelper> avatarUseCaseProvider;

    public ProfileDetailsFactory(v2.a.a<ProfileRepository> sessionProvider, v2.a.a<DispatcherProvider> prefsProvider, v2.a.a<DeviceRepository> deviceRepoProvider, v2.a.a<DeviceAccessPolicy> profileRepoProvider, v2.a.a<RealTimeTracker> deviceUseCaseProvider, v2.a.a<AppSettings> mapProvider, v2.a.a<DeviceHelper> avatarUseCaseProvider) {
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
        // Arguments follow the field order. Provider names do not match the types they hold, so
        // the field types decide what goes where.
        return new RealTimeTrackingViewModel(sessionProvider.get(), prefsProvider.get(), deviceRepoProvider.get(), profileRepoProvider.get(), deviceUseCaseProvider.get(), mapProvider.get(), avatarUseCaseProvider.get());
    }

    /**
     * Same result as calling the constructor with the same seven providers.
     */
    public static ProfileDetailsFactory create(v2.a.a<ProfileRepository> sessionProvider, v2.a.a<DispatcherProvider> prefsProvider, v2.a.a<DeviceRepository> deviceRepoProvider, v2.a.a<DeviceAccessPolicy> profileRepoProvider, v2.a.a<RealTimeTracker> deviceUseCaseProvider, v2.a.a<AppSettings> mapProvider, v2.a.a<DeviceHelper> avatarUseCaseProvider) {
        return new ProfileDetailsFactory(sessionProvider, prefsProvider, deviceRepoProvider, profileRepoProvider, deviceUseCaseProvider, mapProvider, avatarUseCaseProvider);
    }

}
