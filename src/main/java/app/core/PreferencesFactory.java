package app.core;

import android.content.SharedPreferences;

/**
 * Each get() builds a new UserPrefs from the provider's current SharedPreferences. Nothing is
 * cached.
 */
public final class PreferencesFactory implements v2.a.a<UserPrefs> {
    public final v2.a.a<SharedPreferences> preferencesProvider;

    public PreferencesFactory(v2.a.a<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public UserPrefs get() {
        return new UserPrefs(preferencesProvider.get());
    }
}
