/*
 * Provider that builds a new AccountRepository on every get(). It takes Gson, the AccountApi
 * supplied by cacheProvider, and SharedPreferences from their providers at call time.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.AccountApi;
import com.google.gson.Gson;

public final class PrefsGsonRepositoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<AccountApi> cacheProvider;

    /**
     * The parameter order gson, cache, preferences is the order get() passes to the
     * AccountRepository constructor.
     */
    public PrefsGsonRepositoryFactory(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<AccountApi> cacheProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        AccountApi cache = cacheProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        return new AccountRepository(gson, cache, preferences);
    }
}
