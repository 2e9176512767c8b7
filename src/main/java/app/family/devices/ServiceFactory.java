/*
 * Dagger-style provider that assembles a ProfileDeviceRepositoryImpl from thirteen injected
 * providers. The constructor and the static create take the dependencies in the same order and
 * only store them. Nothing is resolved until get is called. Each get asks the providers for their
 * values and builds a new repository instance, so whether two repositories share a cache, an API
 * or an event bus depends on the scope of those providers.
 */
package app.family.devices;

import app.family.devicetracking.DeviceDataCollector;
import app.family.repository.impl.CrudRepository;
import app.location.api.LocationGeocoder;

import api.DeviceApi;
import api.ParentalControlApi;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<CrudRepository<Object, Account>> accountCacheProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<CrudRepository<String, Device>> deviceCacheProvider;
    public final Provider<DeviceApi> deviceApiProvider;
    public final Provider<DeviceAccessPolicy> deviceAccessPolicyProvider;
    public final Provider<DeviceDataCollector> deviceDataCollectorProvider;
    public final Provider<b3.d.a.c> eventBusProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<LocationGeocoder> locationGeocoderProvider;
    public final Provider<MessageRepository> messageRepositoryProvider;
    public final Provider<ParentalControlApi> parentalControlApiProvider;
    public final Provider<String> udidProvider;
    public final Provider<c3.a0> sessionProvider;

    public ServiceFactory(
            Provider<CrudRepository<Object, Account>> accountCacheProvider,
            Provider<CrudRepository<String, Device>> deviceCacheProvider,
            Provider<DeviceApi> deviceApiProvider,
            Provider<b3.d.a.c> eventBusProvider,
            Provider<String> udidProvider,
            Provider<c3.a0> sessionProvider,
            Provider<LocationGeocoder> locationGeocoderProvider,
            Provider<AppSettings> appSettingsProvider,
            Provider<MessageRepository> messageRepositoryProvider,
            Provider<DeviceDataCollector> deviceDataCollectorProvider,
            Provider<DeviceAccessPolicy> deviceAccessPolicyProvider,
            Provider<Gson> gsonProvider,
            Provider<ParentalControlApi> parentalControlApiProvider
    ) {
        // Only stores providers and calls none of them, so a dependency that cannot be built
        // surfaces at get, not here.
        this.accountCacheProvider = accountCacheProvider;
        this.deviceCacheProvider = deviceCacheProvider;
        this.deviceApiProvider = deviceApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.udidProvider = udidProvider;
        this.sessionProvider = sessionProvider;
        this.locationGeocoderProvider = locationGeocoderProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.deviceDataCollectorProvider = deviceDataCollectorProvider;
        this.deviceAccessPolicyProvider = deviceAccessPolicyProvider;
        this.gsonProvider = gsonProvider;
        this.parentalControlApiProvider = parentalControlApiProvider;
    }

    /**
     * Static factory that forwards its arguments to the constructor unchanged and in the same
     * positions. Its parameter names differ from the fields: cacheProvider feeds
     * accountCacheProvider, storeProvider feeds deviceCacheProvider, repositoryProvider feeds
     * messageRepositoryProvider and policyRepositoryProvider feeds deviceAccessPolicyProvider.
     */
    public static ServiceFactory create(
            Provider<CrudRepository<Object,Account>> cacheProvider,
            Provider<CrudRepository<String,Device>> storeProvider,
            Provider<DeviceApi> deviceApiProvider,
            Provider<b3.d.a.c> eventBusProvider,
            Provider<String> udidProvider,
            Provider<c3.a0> sessionProvider,
            Provider<LocationGeocoder> geocoderProvider,
            Provider<AppSettings> settingsProvider,
            Provider<MessageRepository> repositoryProvider,
            Provider<DeviceDataCollector> collectorProvider,
            Provider<DeviceAccessPolicy> policyRepositoryProvider,
            Provider<Gson> gsonProvider,
            Provider<ParentalControlApi> parentalControlApiProvider
    ) {
        return new ServiceFactory(cacheProvider ,
         storeProvider ,
         deviceApiProvider ,
          eventBusProvider ,
           udidProvider ,
            sessionProvider ,
             geocoderProvider ,
              settingsProvider ,
               repositoryProvider ,
                collectorProvider , 
                policyRepositoryProvider ,
                 gsonProvider , 
                 parentalControlApiProvider
        );
    }

    /**
     * Nothing is cached here, so two calls give two separate repositories and call each of twelve
     * providers once per call. The message repository provider is reached only on the first get of
     * the Lazy that DoubleCheck returns, and that Lazy then reuses the result.
     */
    @Override
    public Object get() {
        // Arguments follow the constructor order, not the field order. The message repository is
        // the only dependency passed through DoubleCheck.lazy with its provider rather than resolved by
        // get().
        return new ProfileDeviceRepositoryImpl(
        accountCacheProvider.get(),
         deviceCacheProvider.get(),
          deviceApiProvider.get(),
           eventBusProvider.get(),
            udidProvider.get(),
             sessionProvider.get(),
              locationGeocoderProvider.get(),
               appSettingsProvider.get(),
                dagger.internal.DoubleCheck.lazy(messageRepositoryProvider),
                deviceDataCollectorProvider.get(),
                 deviceAccessPolicyProvider.get(),
                  gsonProvider.get(), parentalControlApiProvider.get()
        );
    }
}
