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

/**
 * Fragment-based counterpart of DashboardViewModelProvider. The activity is taken from the
 * injected fragment at each get() instead of being injected directly.
 */
public final class FragmentDashboardViewModelProvider implements v2.a.a {
    public final v2.a.a<Fragment> fragmentProvider;
    public final v2.a.a<b.g.a.j> gsonProvider;
    public final v2.a.a<MapFactory> clientProvider;
    public final v2.a.a<AppSettings> repositoryProvider;
    public final v2.a.a<LocationStore> sessionProvider;
    public final v2.a.a<DeviceRepository> cacheProvider;
    public final v2.a.a<DeviceAccessPolicy> storageProvider;
    public final v2.a.a<ProfileRepository> preferencesProvider;
    public final v2.a.a<DeviceHelper> policyProvider;
    public final v2.a.a<RealTimeTracker> settingsProvider;
    /**
     * In the constructor and create(), tagProvider comes after policyProvider, and
     * settingsProvider comes last.
     */
    public final v2.a.a<String> tagProvider;

    public FragmentDashboardViewModelProvider(v2.a.a<Fragment> fragmentProvider, v2.a.a<b.g.a.j> gsonProvider, v2.a.a<MapFactory> clientProvider, v2.a.a<AppSettings> repositoryProvider, v2.a.a<LocationStore> sessionProvider, v2.a.a<DeviceRepository> cacheProvider, v2.a.a<DeviceAccessPolicy> storageProvider, v2.a.a<ProfileRepository> preferencesProvider, v2.a.a<DeviceHelper> policyProvider, v2.a.a<String> tagProvider, v2.a.a<RealTimeTracker> settingsProvider) {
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
        // getActivity() is null while the fragment is detached, and that null is passed straight
        // to the factory. By type, storageProvider (DeviceAccessPolicy) goes before
        // preferencesProvider (ProfileRepository).
        return new DeviceAnnotationFactory(fragmentProvider.get().getActivity(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), storageProvider.get(), preferencesProvider.get(), policyProvider.get(), settingsProvider.get());
    }

    /**
     * Parameter order matches the constructor, with tagProvider before settingsProvider.
     */
    public static FragmentDashboardViewModelProvider create(v2.a.a<Fragment> fragmentProvider, v2.a.a<b.g.a.j> gsonProvider, v2.a.a<MapFactory> clientProvider, v2.a.a<AppSettings> repositoryProvider, v2.a.a<LocationStore> sessionProvider, v2.a.a<DeviceRepository> cacheProvider, v2.a.a<DeviceAccessPolicy> storageProvider, v2.a.a<ProfileRepository> preferencesProvider, v2.a.a<DeviceHelper> policyProvider, v2.a.a<String> tagProvider, v2.a.a<RealTimeTracker> settingsProvider) {
        return new FragmentDashboardViewModelProvider(fragmentProvider, gsonProvider, clientProvider, repositoryProvider, sessionProvider, cacheProvider, storageProvider, preferencesProvider, policyProvider, tagProvider, settingsProvider);
    }
}
