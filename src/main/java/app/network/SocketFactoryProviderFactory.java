/*
 * Builds a new NetworkSocketFactory from the Context supplied at call time on every get(), so each
 * caller receives its own socket factory instance.
 */
package app.network;

import android.content.Context;

import javax.inject.Provider;

public final class SocketFactoryProviderFactory implements Provider<NetworkSocketFactory> {

    public final Provider<Context> contextProvider;

    public SocketFactoryProviderFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkSocketFactory get() {
        return new NetworkSocketFactory(contextProvider.get());
    }

}
