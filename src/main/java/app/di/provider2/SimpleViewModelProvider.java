/*
 * Supplies LocationAnnotationBuilder instances built from an activity and four other dependencies,
 * one new instance per get().
 */
package app.di.provider2;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.api.MapFactory;

public final class SimpleViewModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<b.g.a.j> gsonProvider;
    public final javax.inject.Provider<MapFactory> clientProvider;
    public final javax.inject.Provider<AppSettings> repositoryProvider;
    public final javax.inject.Provider<LocationStore> sessionProvider;

    public SimpleViewModelProvider(javax.inject.Provider<s2.b.k.f> activityProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider) {
        this.activityProvider = activityProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per call, in constructor order: s2.b.k.f, b.g.a.j,
        // MapFactory, AppSettings, LocationStore.
        return new LocationAnnotationBuilder(activityProvider.get(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get());
    }

    /**
     * Unlike the create methods of the dashboard providers, this takes ready values instead of
     * providers and returns a LocationAnnotationBuilder directly, so no provider object is made.
     * get() builds the same thing from freshly fetched values.
     */
    public static LocationAnnotationBuilder create(s2.b.k.f activity, b.g.a.j gson, MapFactory client, AppSettings repository, LocationStore session) {
        return new LocationAnnotationBuilder(activity, gson, client, repository, session);
    }
}
