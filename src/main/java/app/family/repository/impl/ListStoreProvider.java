package app.family.repository.impl;

import api.ProfileApi;

/**
 * Each get() creates a fresh ProfileRepository from the ProfileApi supplier.
 */
public final class ListStoreProvider implements v2.a.a {
    public final v2.a.a<ProfileApi> storeProvider;

    public ListStoreProvider(v2.a.a<ProfileApi> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new ProfileRepository(this.storeProvider.get());
    }
}
