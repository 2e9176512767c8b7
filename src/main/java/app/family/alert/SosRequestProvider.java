package app.family.alert;

import app.family.devices.DeviceRepository;
import app.family.devicetracking.DeviceDataCollector;
import app.ui.util.DispatcherProvider;

/**
 * Builds a new SosRequestHolder on every get() and caches nothing.
 */
public final class SosRequestProvider implements v2.a.a {
    public final v2.a.a<DeviceRepository> repositoryProvider;
    public final v2.a.a<DeviceDataCollector> deviceStoreProvider;
    public final v2.a.a<DispatcherProvider> locationProviderSource;
    public final v2.a.a<String> deviceIdProvider;

    public SosRequestProvider(v2.a.a<DeviceRepository> repositoryProvider,
                              v2.a.a<DeviceDataCollector> deviceStoreProvider,
                              v2.a.a<DispatcherProvider> locationProviderSource,
                              v2.a.a<String> deviceIdProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.locationProviderSource = locationProviderSource;
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public Object get() {
        // Every dependency, including the device id, is read from its provider at call time. Each
        // holder therefore carries the values current when it was built, not when this factory was
        // built.
        final DeviceRepository repository = repositoryProvider.get();
        final DeviceDataCollector deviceStore = deviceStoreProvider.get();
        final DispatcherProvider locationProvider = locationProviderSource.get();
        final String deviceId = deviceIdProvider.get();
        return new SosRequestHolder(repository,
                                    deviceStore,
                                    locationProvider,
                                    deviceId);
    }
}
