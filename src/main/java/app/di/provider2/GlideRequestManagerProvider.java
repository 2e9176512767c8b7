/*
 * Returns the b.g.a.j that Glide's request manager retriever gives for the activity from
 * activityProvider.
 */
package app.di.provider2;

import android.app.Activity;

import com.bumptech.glide.Glide;

import java.util.Objects;

public final class GlideRequestManagerProvider implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;

    public GlideRequestManagerProvider(javax.inject.Provider<s2.b.k.f> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return provideRequestManager(activityProvider.get());
    }

    public static b.g.a.j provideRequestManager(s2.b.k.f activity) {
        // Fails early with a descriptive NullPointerException when the activity is null, before
        // Glide.get is reached.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // The activity is passed to the retriever as an Activity. The result is cast to b.g.a.j
        // and checked for null on the next line.
        b.g.a.j result = (b.g.a.j) Glide.get(activity).getRequestManagerRetriever().get((Activity) activity);
        Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
