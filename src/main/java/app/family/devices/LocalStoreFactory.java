/*
 * Provider that builds a new InternetUsageRepository on each get(), taking a ProfileApi,
 * SharedPreferences, Gson and a b3.d.a.c instance from their providers at that moment. Because
 * every dependency is fetched per call, whether instances are shared depends on how those
 * providers are scoped.
 */
package app.family.devices;

import android.content.SharedPreferences;

import api.ProfileApi;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class LocalStoreFactory
implements Provider {
    public final Provider<ProfileApi> localStoreProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<b3.d.a.c> clockProvider;

    public LocalStoreFactory(Provider<ProfileApi> localStoreProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<b3.d.a.c> clockProvider) {
        this.localStoreProvider = localStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        ProfileApi profileApi = this.localStoreProvider.get();
        SharedPreferences sharedPreferences = this.preferencesProvider.get();
        Gson gson = this.gsonProvider.get();
        b3.d.a.c eventBus = this.clockProvider.get();
        // Arguments follow the constructor's order: ProfileApi, SharedPreferences, Gson, then the
        // b3.d.a.c instance.
        return new InternetUsageRepository(profileApi, sharedPreferences, gson, eventBus);
    }
}
