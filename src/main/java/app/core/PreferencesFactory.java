/*
 * Injection provider that wraps the SharedPreferences from preferencesProvider in a new UserPrefs
 * on every get() call, so instances are never shared.
 */
package app.core;

import android.content.SharedPreferences;

public final class PreferencesFactory implements javax.inject.Provider<UserPrefs> {
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public PreferencesFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public UserPrefs get() {
        return new UserPrefs(preferencesProvider.get());
    }
}
