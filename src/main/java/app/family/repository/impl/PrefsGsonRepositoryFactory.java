package app.family.repository.impl;

import android.content.SharedPreferences;

import api.AccountApi;
import com.google.gson.Gson;

/**
 * Builds an AccountRepository. Each get() reads all three providers and returns a new instance, so
 * nothing is cached here.
 */
public final class PrefsGsonRepositoryFactory implements v2.a.a {
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<AccountApi> cacheProvider;

    public PrefsGsonRepositoryFactory(v2.a.a<Gson> gsonProvider, v2.a.a<AccountApi> cacheProvider, v2.a.a<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        AccountApi cache = cacheProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // Arguments follow the constructor order (gson, AccountApi, preferences), not the field
        // order.
        return new AccountRepository(gson, cache, preferences);
    }
}
