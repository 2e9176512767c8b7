package app.family.repository.impl;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Each get() creates a new UserPropertiesRepository. Instances share state only through the
 * SharedPreferences the provider returns.
 */
public final class UserPropertiesRepositoryFactory implements v2.a.a {
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;

    public UserPropertiesRepositoryFactory(v2.a.a<Gson> gsonProvider, v2.a.a<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        return new UserPropertiesRepository(
                gsonProvider.get(),
                preferencesProvider.get());
    }
}
