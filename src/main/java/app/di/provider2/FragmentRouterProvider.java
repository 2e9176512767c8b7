package app.di.provider2;

import androidx.fragment.app.Fragment;

public final class FragmentRouterProvider implements v2.a.a {
    public final v2.a.a<Fragment> fragmentProvider;

    public FragmentRouterProvider(v2.a.a<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        // Same as the activity variant, except the b.u.a.f is built from the fragment itself, not
        // its activity.
        return new b.u.a.f(fragmentProvider.get());
    }
}
