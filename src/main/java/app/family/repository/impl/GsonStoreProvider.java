/*
 * Creates a fresh ClientConfigurationRepository on each get, resolving Gson, the ClientConfigApi
 * and SharedPreferences from their providers at that moment.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ClientConfigApi;

import com.google.gson.Gson;

public final class GsonStoreProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<ClientConfigApi> storeProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    /**
     * The constructor takes Gson, api and preferences, in the same order that get passes them to
     * the repository constructor.
     */
    public GsonStoreProvider(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ClientConfigApi> storeProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new ClientConfigurationRepository(this.gsonProvider.get(), this.storeProvider.get(), this.preferencesProvider.get());
    }
}
