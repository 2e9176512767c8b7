package app.family.repository.impl;

import api.FamilyEventApi;
import app.location.api.LocationGeocoder;
import com.google.gson.Gson;

/**
 * Each get() builds a new FamilyEventRepository from fresh provider values. Nothing is cached
 * here, so any sharing must come from the providers.
 */
public final class FamilyEventRepositoryFactory implements v2.a.a {
    public final v2.a.a<FamilyEventApi> remoteSourceProvider;
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<LocationGeocoder> storeProvider;

    public FamilyEventRepositoryFactory(v2.a.a<FamilyEventApi> remoteSourceProvider, v2.a.a<Gson> gsonProvider, v2.a.a<LocationGeocoder> storeProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.gsonProvider = gsonProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new FamilyEventRepository(
                remoteSourceProvider.get(),
                gsonProvider.get(),
                storeProvider.get());
    }
}
