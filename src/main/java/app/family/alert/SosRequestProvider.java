/*
 * Injection provider that assembles a SosRequestHolder on demand. Each get pulls one value from
 * each of its four providers, in the order repository, data collector, dispatcher provider, device
 * id, and wraps them in a new holder, so nothing is cached and two gets yield two distinct
 * holders.
 */
package app.family.alert;

import app.family.devices.DeviceRepository;
import app.family.devicetracking.DeviceDataCollector;
import app.ui.util.DispatcherProvider;

public final class SosRequestProvider implements javax.inject.Provider {
    public final javax.inject.Provider<DeviceRepository> repositoryProvider;
    public final javax.inject.Provider<DeviceDataCollector> deviceStoreProvider;
    public final javax.inject.Provider<DispatcherProvider> locationProviderSource;
    public final javax.inject.Provider<String> deviceIdProvider;

    public SosRequestProvider(javax.inject.Provider<DeviceRepository> repositoryProvider,
                              javax.inject.Provider<DeviceDataCollector> deviceStoreProvider,
                              javax.inject.Provider<DispatcherProvider> locationProviderSource,
                              javax.inject.Provider<String> deviceIdProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.locationProviderSource = locationProviderSource;
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public Object get() {
        final DeviceRepository repository = repositoryProvider.get();
        final DeviceDataCollector deviceStore = deviceStoreProvider.get();
        final DispatcherProvider locationProvider = locationProviderSource.get();
        // The device id is looked up at each get, so a holder carries whatever id the provider
        // supplies at that moment, not at construction.
        final String deviceId = deviceIdProvider.get();
        return new SosRequestHolder(repository,
                                    deviceStore,
                                    locationProvider,
                                    deviceId);
    }
}
