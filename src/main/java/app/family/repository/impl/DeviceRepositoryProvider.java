/*
 * Builds a new DeviceRepository on every get call, pulling a DeviceApi from the injected provider
 * each time, so no two calls share a repository.
 */
package app.family.repository.impl;

import api.DeviceApi;

public final class DeviceRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<DeviceApi> serviceProvider;

    public DeviceRepositoryProvider(javax.inject.Provider<DeviceApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new DeviceRepository(this.serviceProvider.get());
    }
}
