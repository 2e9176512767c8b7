/*
 * Injection provider that builds a new FamilyEventRepository on each get call, taking the remote
 * API, Gson and the geocoder from their own providers at that moment.
 */
package app.family.repository.impl;

import api.FamilyEventApi;
import app.location.api.LocationGeocoder;
import com.google.gson.Gson;

public final class FamilyEventRepositoryFactory implements javax.inject.Provider {
    public final javax.inject.Provider<FamilyEventApi> remoteSourceProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<LocationGeocoder> storeProvider;

    public FamilyEventRepositoryFactory(javax.inject.Provider<FamilyEventApi> remoteSourceProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<LocationGeocoder> storeProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.gsonProvider = gsonProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Argument order differs from the field order: Gson comes second and the geocoder third,
        // matching the repository constructor.
        return new FamilyEventRepository(
                remoteSourceProvider.get(),
                gsonProvider.get(),
                storeProvider.get());
    }
}
