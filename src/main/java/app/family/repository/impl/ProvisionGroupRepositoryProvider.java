/*
 * Creates a new ProvisionGroupRepository on each get, from the current DeviceProvisionApi,
 * SharedPreferences and Gson supplied by their providers.
 */
package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DeviceProvisionApi;

import com.google.gson.Gson;

public final class ProvisionGroupRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<DeviceProvisionApi> serviceProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    /**
     * Parameters arrive as api, preferences, Gson, and get passes them to the repository in that
     * same order, though the fields are declared with Gson second.
     */
    public ProvisionGroupRepositoryProvider(javax.inject.Provider<DeviceProvisionApi> serviceProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        return new ProvisionGroupRepository(this.serviceProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
