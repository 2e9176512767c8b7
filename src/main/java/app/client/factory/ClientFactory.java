/*
 * Builds a HomeBaseClient on each get() call from one Discovery and one RemoteDeviceApi taken from
 * the injected providers. Nothing is cached here, so sharing follows whatever scoping those
 * providers apply.
 */
package app.client.factory;

import app.discovery.Discovery;
import app.homebase.api.RemoteDeviceApi;

import javax.inject.Provider;

public final class ClientFactory implements Provider<HomeBaseClient> {

    public final Provider<Discovery> repositoryProvider;

    public final Provider<RemoteDeviceApi> interceptorProvider;

    public ClientFactory(final Provider<Discovery> repositoryProvider,
                         final Provider<RemoteDeviceApi> interceptorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public HomeBaseClient get() {
        // Discovery is requested before RemoteDeviceApi, and both providers are asked again on
        // every call.
        return new HomeBaseClient(repositoryProvider.get(),
                interceptorProvider.get());
    }

}
