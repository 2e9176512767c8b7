package app.family.repository.impl;

import api.DeviceApi;

/**
 * Each get() returns a new DeviceRepository around the supplied DeviceApi.
 */
public final class DeviceRepositoryProvider implements v2.a.a {
    public final v2.a.a<DeviceApi> serviceProvider;

    public DeviceRepositoryProvider(v2.a.a<DeviceApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new DeviceRepository(this.serviceProvider.get());
    }
}
