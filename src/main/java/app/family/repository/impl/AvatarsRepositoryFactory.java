package app.family.repository.impl;

import android.content.SharedPreferences;

import api.AvatarApi;
import app.family.devices.AppSettings;
import com.google.gson.Gson;

/**
 * Each get() builds a new AvatarsRepository, so each instance keeps its own in-memory avatars
 * copy.
 */
public final class AvatarsRepositoryFactory implements v2.a.a {
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<AvatarApi> dataSourceProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<AppSettings> cacheProvider;

    public AvatarsRepositoryFactory(v2.a.a<Gson> gsonProvider, v2.a.a<AppSettings> cacheProvider, v2.a.a<AvatarApi> dataSourceProvider, v2.a.a<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        AppSettings cache = cacheProvider.get();
        AvatarApi dataSource = dataSourceProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // Arguments follow the constructor order (gson, cache, dataSource, preferences), not the
        // field order.
        return new AvatarsRepository(gson, cache, dataSource, preferences);
    }
}
