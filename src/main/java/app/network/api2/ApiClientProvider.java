/*
 * Provider that creates a RetryCallAdapterFactory from the injected Rx adapter factory and a
 * lazily resolved settings provider.
 */
package app.network.api2;

import app.di.provider.VpnWhitelistManager;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

final public class ApiClientProvider implements javax.inject.Provider {

    /**
     * Both providers are stored unresolved; get() pulls from them only when a factory is
     * requested.
     */
    public final javax.inject.Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider;
    /**
     * DoubleCheck.lazy does not obtain the VpnWhitelistManager until Lazy.get() is called on the
     * wrapper, and then obtains it only once per wrapper.
     */
    public final javax.inject.Provider<VpnWhitelistManager> settingsProvider;

    public ApiClientProvider(javax.inject.Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider,
                              javax.inject.Provider<VpnWhitelistManager> settingsProvider) {
        this.rxAdapterFactoryProvider = rxAdapterFactoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // A new RetryCallAdapterFactory is built on each get(), from the current
        // rxAdapterFactoryProvider value and settingsProvider passed through DoubleCheck.lazy.
        return new RetryCallAdapterFactory(rxAdapterFactoryProvider.get(), dagger.internal.DoubleCheck.lazy(settingsProvider));
    }
}
