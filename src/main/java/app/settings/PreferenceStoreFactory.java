package app.settings;

import android.content.SharedPreferences;

import app.family.devices.AppSettings;

/**
 * Each get() call builds a new PinCodeStore, passing the SharedPreferences value before the
 * AppSettings value.
 */
public final class PreferenceStoreFactory implements v2.a.a {
    public final v2.a.a<AppSettings> deviceRepositoryProvider;
    public final v2.a.a<SharedPreferences> sharedPreferencesProvider;

    public PreferenceStoreFactory(v2.a.a<SharedPreferences> provider, v2.a.a<AppSettings> provider2) {
        this.sharedPreferencesProvider = provider;
        this.deviceRepositoryProvider = provider2;
    }

    @Override
    public Object get() {
        return new PinCodeStore(this.sharedPreferencesProvider.get(), this.deviceRepositoryProvider.get());
    }
}
