package app.di.provider2;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class FragmentGlideRequestManagerProvider implements v2.a.a {
    public final v2.a.a<Fragment> fragmentProvider;

    public FragmentGlideRequestManagerProvider(v2.a.a<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        return provideFragmentRequestManager(fragmentProvider.get());
    }

    /**
     * Unlike the activity variant, the fragment is not null-checked here. Only the returned
     * b.g.a.j is.
     */
    public static b.g.a.j provideFragmentRequestManager(Fragment fragment) {
        b.g.a.j result = b.g.a.c.f(fragment);
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
