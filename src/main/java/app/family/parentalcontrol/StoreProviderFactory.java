/*
 * Injection provider that creates a new BedTimeManager on every get() call. At call time it pulls
 * a profile repository, a Gson instance and shared preferences from its three providers and passes
 * them in that order. It keeps no instance of its own, so whether managers share state depends on
 * the providers it was given.
 */
package app.family.parentalcontrol;

import android.content.SharedPreferences;

import app.family.devices.ProfileRepository;

import com.google.gson.Gson;

public final class StoreProviderFactory implements javax.inject.Provider<BedTimeManager> {

    public final javax.inject.Provider<ProfileRepository> dataProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public StoreProviderFactory(javax.inject.Provider<ProfileRepository> dataProvider, javax.inject.Provider<Gson> gsonProvider,
                                javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.dataProvider = dataProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public BedTimeManager get() {
        ProfileRepository data = dataProvider.get();
        Gson gson = gsonProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        return new BedTimeManager(data, gson, preferences);
    }
}
