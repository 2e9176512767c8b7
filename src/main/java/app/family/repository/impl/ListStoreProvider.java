/*
 * Supplies a new ProfileRepository on each get, built around the ProfileApi that the injected
 * provider returns at that call.
 */
package app.family.repository.impl;

import api.ProfileApi;

public final class ListStoreProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileApi> storeProvider;

    public ListStoreProvider(javax.inject.Provider<ProfileApi> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new ProfileRepository(this.storeProvider.get());
    }
}
