/*
 * Builds a new b.u.a.f around the s2.b.k.f taken from activityProvider each time get() is called;
 * nothing is cached.
 */
package app.di.provider2;

public final class ActivityRouterProvider implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;

    public ActivityRouterProvider(javax.inject.Provider<s2.b.k.f> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return new b.u.a.f(activityProvider.get());
    }
}
