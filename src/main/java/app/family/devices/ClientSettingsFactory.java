/*
 * Provider that builds a new ClientSettings on each get(). It takes the configuration store from
 * its provider at once, but wraps the fallback provider in dagger's DoubleCheck.lazy, so the
 * AvatarGroupSource is obtained only on first use and later uses of that Lazy return the same
 * instance.
 */
package app.family.devices;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.ClientConfiguration;

import javax.inject.Provider;

public final class ClientSettingsFactory
implements Provider {
    public final Provider<CrudRepository<Object, ClientConfiguration>> configStoreProvider;
    public final Provider<AvatarGroupSource> fallbackProvider;

    public ClientSettingsFactory(Provider<CrudRepository<Object, ClientConfiguration>> configStoreProvider, Provider<AvatarGroupSource> fallbackProvider) {
        this.configStoreProvider = configStoreProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public Object get() {
        CrudRepository<Object, ClientConfiguration> crudRepository = this.configStoreProvider.get();
        Provider<AvatarGroupSource> provider = this.fallbackProvider;
        dagger.Lazy lazyFallback = dagger.internal.DoubleCheck.lazy(provider);
        return new ClientSettings(crudRepository, lazyFallback);
    }
}
