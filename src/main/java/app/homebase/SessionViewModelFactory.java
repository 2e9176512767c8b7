package app.homebase;

import app.family.devices.DeviceRepository;
import app.family.devices.RouterGateway;

/**
 * Each get() call builds a new DeviceViewModel2, passing the RouterGateway value before the
 * DeviceRepository value.
 */
public final class SessionViewModelFactory implements v2.a.a {
    public final v2.a.a<RouterGateway> sessionRepositoryProvider;
    public final v2.a.a<DeviceRepository> settingsRepositoryProvider;

    public SessionViewModelFactory(v2.a.a<RouterGateway> provider, v2.a.a<DeviceRepository> provider2) {
        this.sessionRepositoryProvider = provider;
        this.settingsRepositoryProvider = provider2;
    }

    @Override
    public Object get() {
        return new DeviceViewModel2(this.sessionRepositoryProvider.get(), this.settingsRepositoryProvider.get());
    }
}
