package app.network.api2;

import app.di.provider.VpnWhitelistManager;

import c3.f0.a.g;

final public class ApiClientProvider implements v2.a.a {

    public final v2.a.a<g> rxAdapterFactoryProvider;
    public final v2.a.a<VpnWhitelistManager> settingsProvider;

    public ApiClientProvider(v2.a.a<g> rxAdapterFactoryProvider,
                              v2.a.a<VpnWhitelistManager> settingsProvider) {
        this.rxAdapterFactoryProvider = rxAdapterFactoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // A new RetryCallAdapterFactory is built on each get(), from the current
        // rxAdapterFactoryProvider value and settingsProvider passed through t2.b.c.a.
        return new RetryCallAdapterFactory(rxAdapterFactoryProvider.get(), t2.b.c.a(settingsProvider));
    }
}
