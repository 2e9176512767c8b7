package app.di.provider2;

import androidx.fragment.app.Fragment;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.api.MapFactory;

/**
 * Fragment-based counterpart of SimpleViewModelProvider. The activity is read from the fragment at
 * call time.
 */
public final class FragmentSimpleViewModelProvider implements v2.a.a {
    public final v2.a.a<Fragment> fragmentProvider;
    public final v2.a.a<b.g.a.j> gsonProvider;
    public final v2.a.a<MapFactory> clientProvider;
    public final v2.a.a<AppSettings> repositoryProvider;
    public final v2.a.a<LocationStore> sessionProvider;

    public FragmentSimpleViewModelProvider(v2.a.a<Fragment> fragmentProvider, v2.a.a<b.g.a.j> gsonProvider, v2.a.a<MapFactory> clientProvider, v2.a.a<AppSettings> repositoryProvider, v2.a.a<LocationStore> sessionProvider) {
        this.fragmentProvider = fragmentProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // getActivity() returns null while the fragment is detached, and that null is passed to
        // LocationAnnotationBuilder as is.
        return new LocationAnnotationBuilder(fragmentProvider.get().getActivity(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get());
    }
}
