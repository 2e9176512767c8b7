package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ParentalControlApi;
import com.google.gson.Gson;

/**
 * Each get() builds a new ParentalControlCategoryRepository. No instance is cached here, so any
 * sharing depends on how this provider is scoped.
 */
public final class ParentalControlCategoryRepositoryFactory implements v2.a.a {
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<ParentalControlApi> dataSourceProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;

    public ParentalControlCategoryRepositoryFactory(v2.a.a<Gson> gsonProvider, v2.a.a<ParentalControlApi> dataSourceProvider, v2.a.a<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        ParentalControlApi dataSource = dataSourceProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // Arguments follow the repository constructor order: gson, data source, preferences.
        return new ParentalControlCategoryRepository(gson, dataSource, preferences);
    }
}
