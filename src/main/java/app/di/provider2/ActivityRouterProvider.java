package app.di.provider2;

public final class ActivityRouterProvider implements v2.a.a {
    public final v2.a.a<s2.b.k.f> activityProvider;

    public ActivityRouterProvider(v2.a.a<s2.b.k.f> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        // A new b.u.a.f is built on each call from the current activity.
        return new b.u.a.f(activityProvider.get());
    }
}
