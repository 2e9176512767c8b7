/*
 * Returns the Glide.with result for the fragment that fragmentProvider supplies, cast to b.g.a.j.
 */
package app.di.provider2;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Objects;

public final class FragmentGlideRequestManagerProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Fragment> fragmentProvider;

    public FragmentGlideRequestManagerProvider(javax.inject.Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        return provideFragmentRequestManager(fragmentProvider.get());
    }

    /**
     * Glide.with(Fragment) ties the result to that fragment's lifecycle. The cast throws
     * ClassCastException if the returned object is not a b.g.a.j, and a null result throws
     * NullPointerException.
     */
    public static b.g.a.j provideFragmentRequestManager(Fragment fragment) {
        b.g.a.j result = (b.g.a.j) Glide.with(fragment);
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
