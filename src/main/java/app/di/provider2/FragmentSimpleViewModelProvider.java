/*
 * Builds a new LocationAnnotationBuilder on each get() from a fragment's activity and four other
 * providers. It mirrors SimpleViewModelProvider but starts from a Provider<Fragment>.
 */
package app.di.provider2;

import androidx.fragment.app.Fragment;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.api.MapFactory;

public final class FragmentSimpleViewModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Fragment> fragmentProvider;
    public final javax.inject.Provider<b.g.a.j> gsonProvider;
    public final javax.inject.Provider<MapFactory> clientProvider;
    public final javax.inject.Provider<AppSettings> repositoryProvider;
    public final javax.inject.Provider<LocationStore> sessionProvider;

    public FragmentSimpleViewModelProvider(javax.inject.Provider<Fragment> fragmentProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider) {
        this.fragmentProvider = fragmentProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // getActivity() is null before the fragment is attached and after it is detached, and that
        // null would be passed on as the first argument. The other four values come in the order
        // b.g.a.j, MapFactory, AppSettings, LocationStore.
        return new LocationAnnotationBuilder(fragmentProvider.get().getActivity(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get());
    }
}
