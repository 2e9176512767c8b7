/*
 * Injection provider that builds a new UserPropertiesRepository on each get call from the Gson and
 * SharedPreferences its providers return.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class UserPropertiesRepositoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public UserPropertiesRepositoryFactory(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Gson must come first and the preferences second, matching the repository constructor.
        return new UserPropertiesRepository(
                gsonProvider.get(),
                preferencesProvider.get());
    }
}
