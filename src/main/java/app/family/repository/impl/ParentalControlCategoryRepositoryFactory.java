/*
 * Provider that builds a new ParentalControlCategoryRepository on every get(). It fetches Gson,
 * the ParentalControlApi and SharedPreferences from their providers at that call and passes them
 * in the constructor's order.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.ParentalControlApi;
import com.google.gson.Gson;

public final class ParentalControlCategoryRepositoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<ParentalControlApi> dataSourceProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public ParentalControlCategoryRepositoryFactory(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ParentalControlApi> dataSourceProvider, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.gsonProvider = gsonProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Repositories from separate calls share no fields of their own. Any two that receive the same
     * SharedPreferences read and write the same category list key.
     */
    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        ParentalControlApi dataSource = dataSourceProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        return new ParentalControlCategoryRepository(gson, dataSource, preferences);
    }
}
