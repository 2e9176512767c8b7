package app.family.devices;

import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.ClientConfiguration;

import v2.a.a;

public final class ClientSettingsFactory
implements a {
    public final a<CrudRepository<Object, ClientConfiguration>> configStoreProvider;
    public final a<AvatarGroupSource> fallbackProvider;

    public ClientSettingsFactory(a<CrudRepository<Object, ClientConfiguration>> configStoreProvider, a<AvatarGroupSource> fallbackProvider) {
        this.configStoreProvider = configStoreProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public Object get() {
        CrudRepository<Object, ClientConfiguration> crudRepository = this.configStoreProvider.get();
        a<AvatarGroupSource> provider = this.fallbackProvider;
        t2.a lazyFallback = t2.b.c.a(provider);
        return new ClientSettings(crudRepository, lazyFallback);
    }
}
