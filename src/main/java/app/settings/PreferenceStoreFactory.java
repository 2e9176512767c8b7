/*
 * Builds a new PinCodeStore on each get() call from SharedPreferences and AppSettings, each taken
 * from its stored provider at that moment.
 */
package app.settings;

import android.content.SharedPreferences;

import app.family.devices.AppSettings;

public final class PreferenceStoreFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppSettings> deviceRepositoryProvider;
    public final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferenceStoreFactory(javax.inject.Provider<SharedPreferences> provider, javax.inject.Provider<AppSettings> provider2) {
        this.sharedPreferencesProvider = provider;
        this.deviceRepositoryProvider = provider2;
    }

    @Override
    public Object get() {
        // SharedPreferences goes first, matching the constructor parameters rather than the field
        // declaration order.
        return new PinCodeStore(this.sharedPreferencesProvider.get(), this.deviceRepositoryProvider.get());
    }
}
