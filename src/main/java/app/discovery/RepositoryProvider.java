/*
 * Creates a new Discovery on each get(), passing it whatever DatagramSocketProvider the injected
 * provider returns at that moment.
 */
package app.discovery;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider<Discovery> {

    public final Provider<DatagramSocketProvider> dataSourceProvider;

    public RepositoryProvider(final Provider<DatagramSocketProvider> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Discovery get() {
        return new Discovery(dataSourceProvider.get());
    }

}
