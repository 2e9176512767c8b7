/*
 * Builds a DeviceAnnotationFactory like DashboardViewModelProvider does, but takes a
 * Provider<Fragment> and uses that fragment's activity, and also holds a Provider<String>. Each
 * get() asks every provider for one value, tagProvider included, and builds a new factory.
 */
package app.di.provider2;

import androidx.fragment.app.Fragment;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.RealTimeTracker;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationFactory;
import app.map.api.MapFactory;

public final class FragmentDashboardViewModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Fragment> fragmentProvider;
    public final javax.inject.Provider<b.g.a.j> gsonProvider;
    public final javax.inject.Provider<MapFactory> clientProvider;
    public final javax.inject.Provider<AppSettings> repositoryProvider;
    public final javax.inject.Provider<LocationStore> sessionProvider;
    /**
     * Fields are identified by their types: cacheProvider supplies DeviceRepository,
     * storageProvider DeviceAccessPolicy, preferencesProvider ProfileRepository. This is the
     * reverse of the storageProvider and preferencesProvider pairing in
     * DashboardViewModelProvider.
     */
    public final javax.inject.Provider<DeviceRepository> cacheProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> storageProvider;
    public final javax.inject.Provider<ProfileRepository> preferencesProvider;
    public final javax.inject.Provider<DeviceHelper> policyProvider;
    public final javax.inject.Provider<RealTimeTracker> settingsProvider;
    public final javax.inject.Provider<String> tagProvider;

    /**
     * The parameter order puts tagProvider before settingsProvider, unlike the field order.
     * create() follows the same parameter order, so callers pass the String provider tenth and the
     * RealTimeTracker provider eleventh.
     */
    public FragmentDashboardViewModelProvider(javax.inject.Provider<Fragment> fragmentProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider, javax.inject.Provider<DeviceRepository> cacheProvider, javax.inject.Provider<DeviceAccessPolicy> storageProvider, javax.inject.Provider<ProfileRepository> preferencesProvider, javax.inject.Provider<DeviceHelper> policyProvider, javax.inject.Provider<String> tagProvider, javax.inject.Provider<RealTimeTracker> settingsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.policyProvider = policyProvider;
        this.tagProvider = tagProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // The tag is requested but not passed on.
        tagProvider.get();
        // getActivity() returns null while the fragment is not attached to an activity, so get()
        // must run between attach and detach for the factory to receive a non-null activity.
        // Arguments go as DeviceRepository, DeviceAccessPolicy, ProfileRepository, matching the
        // order in DashboardViewModelProvider.get().
        return new DeviceAnnotationFactory(fragmentProvider.get().getActivity(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), storageProvider.get(), preferencesProvider.get(), policyProvider.get(), settingsProvider.get());
    }

    /**
     * Returns a new provider with the constructor's parameter order; no factory is built until
     * get() is called on it.
     */
    public static FragmentDashboardViewModelProvider create(javax.inject.Provider<Fragment> fragmentProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider, javax.inject.Provider<DeviceRepository> cacheProvider, javax.inject.Provider<DeviceAccessPolicy> storageProvider, javax.inject.Provider<ProfileRepository> preferencesProvider, javax.inject.Provider<DeviceHelper> policyProvider, javax.inject.Provider<String> tagProvider, javax.inject.Provider<RealTimeTracker> settingsProvider) {
        return new FragmentDashboardViewModelProvider(fragmentProvider, gsonProvider, clientProvider, repositoryProvider, sessionProvider, cacheProvider, storageProvider, preferencesProvider, policyProvider, tagProvider, settingsProvider);
    }
}
