/*
 * Builds a new DeviceAnnotationFactory on every get() from ten providers, each asked for one value
 * per call. The constructor and the static create factory take the same ten providers in the same
 * order and only store them. The work happens in get(), where the arguments are laid out in the
 * order DeviceAnnotationFactory takes, which is not the order the providers arrive in.
 */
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

public final class DashboardViewModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<b.g.a.j> gsonProvider;
    public final javax.inject.Provider<MapFactory> clientProvider;
    public final javax.inject.Provider<AppSettings> repositoryProvider;
    public final javax.inject.Provider<LocationStore> sessionProvider;
    /**
     * Fields from here on are identified by type: cacheProvider supplies DeviceRepository,
     * storageProvider ProfileRepository, preferencesProvider DeviceAccessPolicy and policyProvider
     * DeviceHelper.
     */
    public final javax.inject.Provider<DeviceRepository> cacheProvider;
    public final javax.inject.Provider<ProfileRepository> storageProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> preferencesProvider;
    public final javax.inject.Provider<DeviceHelper> policyProvider;
    public final javax.inject.Provider<RealTimeTracker> settingsProvider;

    public DashboardViewModelProvider(javax.inject.Provider<s2.b.k.f> activityProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider, javax.inject.Provider<DeviceRepository> cacheProvider, javax.inject.Provider<ProfileRepository> storageProvider, javax.inject.Provider<DeviceAccessPolicy> preferencesProvider, javax.inject.Provider<DeviceHelper> policyProvider, javax.inject.Provider<RealTimeTracker> settingsProvider) {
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
        // Passes cacheProvider, preferencesProvider, storageProvider in that order, so the factory
        // receives DeviceRepository, then DeviceAccessPolicy, then ProfileRepository. The
        // constructor, by contrast, takes the ProfileRepository provider before the
        // DeviceAccessPolicy one.
        return new DeviceAnnotationFactory(activityProvider.get(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), preferencesProvider.get(), storageProvider.get(), policyProvider.get(), settingsProvider.get());
    }

    /**
     * Static alternative to the constructor with the identical parameter order. It returns a
     * provider, not a DeviceAnnotationFactory, so get() must still be called to obtain one.
     */
    public static DashboardViewModelProvider create(javax.inject.Provider<s2.b.k.f> activityProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider, javax.inject.Provider<DeviceRepository> cacheProvider, javax.inject.Provider<ProfileRepository> storageProvider, javax.inject.Provider<DeviceAccessPolicy> preferencesProvider, javax.inject.Provider<DeviceHelper> policyProvider, javax.inject.Provider<RealTimeTracker> settingsProvider) {
        return new DashboardViewModelProvider(activityProvider, gsonProvider, clientProvider, repositoryProvider, sessionProvider, cacheProvider, storageProvider, preferencesProvider, policyProvider, settingsProvider);
    }
}
