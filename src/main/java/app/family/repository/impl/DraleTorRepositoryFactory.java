package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DraleTorApi;
import com.google.gson.Gson;

/**
 * Each get() builds a new DraleTorRepository. Instances share state only through preferences, such
 * as the dirty-cache flag.
 */
public final class DraleTorRepositoryFactory implements v2.a.a {
    public final v2.a.a<DraleTorApi> dataSourceProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<Gson> gsonProvider;

    public DraleTorRepositoryFactory(v2.a.a<DraleTorApi> dataSourceProvider, v2.a.a<SharedPreferences> preferencesProvider, v2.a.a<Gson> gsonProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        DraleTorApi dataSource = dataSourceProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        Gson gson = gsonProvider.get();
        return new DraleTorRepository(dataSource, preferences, gson);
    }
}
