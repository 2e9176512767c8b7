package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ClientConfigApi;

import com.google.gson.Gson;

/**
 * Builds a new ClientConfigurationRepository on every get(), and nothing is cached.
 */
public final class GsonStoreProvider implements v2.a.a {
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<ClientConfigApi> storeProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;

    public GsonStoreProvider(v2.a.a<Gson> gsonProvider, v2.a.a<ClientConfigApi> storeProvider, v2.a.a<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Arguments go in gson, api, preferences order to match the repository constructor.
        return new ClientConfigurationRepository(this.gsonProvider.get(), this.storeProvider.get(), this.preferencesProvider.get());
    }
}
