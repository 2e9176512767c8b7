/*
 * Provider that fetches the API, preferences and Gson from their injected providers on each get()
 * call. It passes them, in that order, to the DraleTorRepository constructor.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DraleTorApi;
import com.google.gson.Gson;

/**
 * Each get() builds a new DraleTorRepository. Instances share state only through preferences, such
 * as the dirty-cache flag.
 */
public final class DraleTorRepositoryFactory implements javax.inject.Provider {
    /**
     * Each provider is queried on every get(). Whether two repositories get the same
     * SharedPreferences or Gson instance depends on how these providers are bound.
     */
    public final javax.inject.Provider<DraleTorApi> dataSourceProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<Gson> gsonProvider;

    public DraleTorRepositoryFactory(javax.inject.Provider<DraleTorApi> dataSourceProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        DraleTorApi dataSource = dataSourceProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        Gson gson = gsonProvider.get();
        return new DraleTorRepository(dataSource, preferences, gson);
    }
}
