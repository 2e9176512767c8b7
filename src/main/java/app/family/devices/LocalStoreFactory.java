package app.family.devices;

import android.content.SharedPreferences;

import api.ProfileApi;

import com.google.gson.Gson;

import v2.a.a;

/**
 * Supplies InternetUsageRepository instances.
 */
public final class LocalStoreFactory
implements a {
    public final a<ProfileApi> localStoreProvider;
    public final a<SharedPreferences> preferencesProvider;
    public final a<Gson> gsonProvider;
    public final a<b3.d.a.c> clockProvider;

    public LocalStoreFactory(a<ProfileApi> localStoreProvider, a<SharedPreferences> preferencesProvider, a<Gson> gsonProvider, a<b3.d.a.c> clockProvider) {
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
        return new InternetUsageRepository(profileApi, sharedPreferences, gson, eventBus);
    }
}
