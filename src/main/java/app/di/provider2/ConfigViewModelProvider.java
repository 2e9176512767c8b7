package app.di.provider2;

import app.family.devices.AppSettings;
import app.family.devicetracking.RealTimeTracker;
import app.location.LocationStore;
import app.map.annotation.DeviceAnnotationBuilder;
import app.map.api.MapFactory;

/**
 * Builds a new DeviceAnnotationBuilder on each get(), with nothing cached.
 */
public final class ConfigViewModelProvider implements v2.a.a {
    public final v2.a.a<s2.b.k.f> activityProvider;
    public final v2.a.a<b.g.a.j> gsonProvider;
    public final v2.a.a<MapFactory> clientProvider;
    public final v2.a.a<AppSettings> repositoryProvider;
    public final v2.a.a<LocationStore> sessionProvider;
    public final v2.a.a<RealTimeTracker> settingsProvider;

    public ConfigViewModelProvider(v2.a.a<s2.b.k.f> activityProvider, v2.a.a<b.g.a.j> gsonProvider, v2.a.a<MapFactory> clientProvider, v2.a.a<AppSettings> repositoryProvider, v2.a.a<LocationStore> sessionProvider, v2.a.a<RealTimeTracker> settingsProvider) {
        this.activityProvider = activityProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Arguments are matched by type in this order: activity, b.g.a.j, MapFactory, AppSettings,
        // LocationStore, RealTimeTracker. Go by these types when changing the call, not by the
        // field names.
        return new DeviceAnnotationBuilder(activityProvider.get(), gsonProvider.get(), clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), settingsProvider.get());
    }
}
