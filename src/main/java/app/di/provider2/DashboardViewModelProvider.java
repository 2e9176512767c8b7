package app.di.provider2;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.api.MapFactory;

/**
 * Builds a new DeviceAnnotationFactory on each get() from ten providers, with nothing cached.
 */
public final class DashboardViewModelProvider implements v2.a.a {
    public final v2.a.a<s2.b.k.f> activityProvider;
    public final v2.a.a<b.g.a.j> gsonProvider;
    public final v2.a.a<MapFactory> clientProvider;
    public final v2.a.a<AppSettings> repositoryProvider;
    public final v2.a.a<LocationStore> sessionProvider;
    public final v2.a.a<DeviceRepository> cacheProvider;
    public final v2.a.a<ProfileRepository> storageProvider;
    public final v2.a.a<DeviceAccessPolicy> preferencesProvider;
    public final v2.a.a<DeviceHelper> policyProvider;
    public final v2.a.a<RealTimeTracker> settingsProvider;

    public DashboardViewModelProvider(v2.a.a<s2.b.k.f> activityProvider, v2.a.a<b.g.a.j> gsonProvider, v2.a.a<MapFactory> clientProvider, v2.a.a<AppSettings> repositoryProvider, v2.a.a<LocationStore> sessionProvider, v2.a.a<DeviceRepository> cacheProvider, v2.a.a<ProfileRepository> storageProvider, v2.a.a<DeviceAccessPolicy> preferencesProvider, v2.a.a<DeviceHelper> policyProvider, v2.a.a<RealTimeTracker> settingsProvider) {
        this.activityProvider = activityProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.policyProvider = policyProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // The factory takes DeviceAccessPolicy before ProfileRepository. So preferencesProvider is
        // passed ahead of storageProvider here, even though the constructor and create() take them
        // the other way round.
        return new DeviceAnnotationFactory(activityProvider.get(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), preferencesProvider.get(), storageProvider.get(), policyProvider.get(), settingsProvider.get());
    }

    /**
     * Takes providers rather than values and returns a provider, so nothing is resolved until
     * get() is called. Parameter order matches the constructor, not the order get() passes the
     * values on.
     */
    public static DashboardViewModelProvider create(v2.a.a<s2.b.k.f> activityProvider, v2.a.a<b.g.a.j> gsonProvider, v2.a.a<MapFactory> clientProvider, v2.a.a<AppSettings> repositoryProvider, v2.a.a<LocationStore> sessionProvider, v2.a.a<DeviceRepository> cacheProvider, v2.a.a<ProfileRepository> storageProvider, v2.a.a<DeviceAccessPolicy> preferencesProvider, v2.a.a<DeviceHelper> policyProvider, v2.a.a<RealTimeTracker> settingsProvider) {
        return new DashboardViewModelProvider(activityProvider, gsonProvider, clientProvider, repositoryProvider, sessionProvider, cacheProvider, storageProvider, preferencesProvider, policyProvider, settingsProvider);
    }
}
