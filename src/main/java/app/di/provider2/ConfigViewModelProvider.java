/*
 * Builds a new DeviceAnnotationBuilder on each get() from six providers, calling each provider's
 * get() once, in constructor argument order. Each field is identified by its type parameter:
 * clientProvider supplies the MapFactory, repositoryProvider the AppSettings, sessionProvider the
 * LocationStore and settingsProvider the RealTimeTracker.
 */
package app.di.provider2;

import app.family.devices.AppSettings;
import app.family.devicetracking.RealTimeTracker;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationBuilder;
import app.map.api.MapFactory;

public final class ConfigViewModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<b.g.a.j> gsonProvider;
    public final javax.inject.Provider<MapFactory> clientProvider;
    public final javax.inject.Provider<AppSettings> repositoryProvider;
    public final javax.inject.Provider<LocationStore> sessionProvider;
    public final javax.inject.Provider<RealTimeTracker> settingsProvider;

    public ConfigViewModelProvider(javax.inject.Provider<s2.b.k.f> activityProvider, javax.inject.Provider<b.g.a.j> gsonProvider, javax.inject.Provider<MapFactory> clientProvider, javax.inject.Provider<AppSettings> repositoryProvider, javax.inject.Provider<LocationStore> sessionProvider, javax.inject.Provider<RealTimeTracker> settingsProvider) {
        this.activityProvider = activityProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Arguments go to DeviceAnnotationBuilder in this order: s2.b.k.f, b.g.a.j, MapFactory,
        // AppSettings, LocationStore, RealTimeTracker; any reordering here must match that
        // constructor.
        return new DeviceAnnotationBuilder(activityProvider.get(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), settingsProvider.get());
    }
}
