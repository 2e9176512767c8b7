/*
 * Builds a new SafeZoneRepository on every get, taking the current SafeZoneApi from the injected
 * provider, so no two calls share a repository.
 */
package app.family.repository.impl;

import api.SafeZoneApi;

public final class SafeZoneRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<SafeZoneApi> serviceProvider;

    public SafeZoneRepositoryProvider(javax.inject.Provider<SafeZoneApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new SafeZoneRepository(this.serviceProvider.get());
    }
}
