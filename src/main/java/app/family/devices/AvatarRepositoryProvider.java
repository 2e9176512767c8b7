package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Avatars;

import app.family.repository.impl.CrudRepository;

import v2.a.a;

public final class AvatarRepositoryProvider implements a {
    public final a<CrudRepository<Object, Avatars>> avatarCacheProvider;
    public final a<b3.d.a.c> analyticsProvider;

    public AvatarRepositoryProvider(
            a<CrudRepository<Object, Avatars>> crudRepositoryProvider,
            a<b3.d.a.c> analyticsProvider) {
        this.avatarCacheProvider = crudRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        CrudRepository<Object, Avatars> avatarCache = this.avatarCacheProvider.get();
        b3.d.a.c analytics = this.analyticsProvider.get();
        // Each call reads both providers and builds a new AvatarRepository, so instances are not
        // shared between calls.
        return new AvatarRepository(avatarCache, analytics);
    }
}
