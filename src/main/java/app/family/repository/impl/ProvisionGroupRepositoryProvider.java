package app.family.repository.impl;

import android.content.SharedPreferences;

import api.DeviceProvisionApi;

import com.google.gson.Gson;

public final class ProvisionGroupRepositoryProvider implements v2.a.a {
    public final v2.a.a<DeviceProvisionApi> serviceProvider;
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;

    /**
     * The constructor takes preferences before gson, but the repository needs api, preferences,
     * gson, so keep the order matched when editing.
     */
    public ProvisionGroupRepositoryProvider(v2.a.a<DeviceProvisionApi> serviceProvider, v2.a.a<SharedPreferences> preferencesProvider, v2.a.a<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        return new ProvisionGroupRepository(this.serviceProvider.get(), this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
