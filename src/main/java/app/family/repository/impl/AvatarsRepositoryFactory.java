/*
 * Provider that builds a new AvatarsRepository on every get() call, pulling each dependency from
 * its own injected provider at that moment.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.AvatarApi;
import app.family.devices.AppSettings;
import com.google.gson.Gson;

public final class AvatarsRepositoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<AvatarApi> dataSourceProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<AppSettings> cacheProvider;

    /**
     * The parameters come in a different order from the field declarations. get() passes gson,
     * cache, dataSource and preferences, which is the order the AvatarsRepository constructor
     * expects.
     */
    public AvatarsRepositoryFactory(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<AppSettings> cacheProvider, javax.inject.Provider<AvatarApi> dataSourceProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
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
        return new AvatarsRepository(gson, cache, dataSource, preferences);
    }
}
