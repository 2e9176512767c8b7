/*
 * Wraps the Fragment from fragmentProvider in a new b.u.a.f on every get(), the Fragment
 * counterpart of ActivityRouterProvider.
 */
package app.di.provider2;

import androidx.fragment.app.Fragment;

public final class FragmentRouterProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Fragment> fragmentProvider;

    public FragmentRouterProvider(javax.inject.Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        return new b.u.a.f(fragmentProvider.get());
    }
}
