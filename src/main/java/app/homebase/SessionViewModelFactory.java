/*
 * Builds a new DeviceViewModel2 on each get() call, passing a RouterGateway and then a
 * DeviceRepository taken from the two stored providers.
 */
package app.homebase;

import app.family.devices.DeviceRepository;
import app.family.devices.RouterGateway;

public final class SessionViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<RouterGateway> sessionRepositoryProvider;
    public final javax.inject.Provider<DeviceRepository> settingsRepositoryProvider;

    public SessionViewModelFactory(javax.inject.Provider<RouterGateway> provider, javax.inject.Provider<DeviceRepository> provider2) {
        this.sessionRepositoryProvider = provider;
        this.settingsRepositoryProvider = provider2;
    }

    @Override
    public Object get() {
        // The gateway provider is queried before the repository provider because Java evaluates
        // arguments left to right.
        return new DeviceViewModel2(this.sessionRepositoryProvider.get(), this.settingsRepositoryProvider.get());
    }
}
