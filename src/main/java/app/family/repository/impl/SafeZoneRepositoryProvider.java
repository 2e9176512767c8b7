package app.family.repository.impl;

import api.SafeZoneApi;

/**
 * Each get() builds a new SafeZoneRepository from the SafeZoneApi supplier.
 */
public final class SafeZoneRepositoryProvider implements v2.a.a {
    public final v2.a.a<SafeZoneApi> serviceProvider;

    public SafeZoneRepositoryProvider(v2.a.a<SafeZoneApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new SafeZoneRepository(this.serviceProvider.get());
    }
}
