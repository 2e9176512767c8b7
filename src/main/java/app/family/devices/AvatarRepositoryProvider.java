/*
 * Builds AvatarRepository instances from two injected providers, one for the avatar cache and one
 * for the analytics object.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Avatars;

import app.family.repository.impl.CrudRepository;

import javax.inject.Provider;

public final class AvatarRepositoryProvider implements Provider {
    public final Provider<CrudRepository<Object, Avatars>> avatarCacheProvider;
    public final Provider<b3.d.a.c> analyticsProvider;

    public AvatarRepositoryProvider(
            Provider<CrudRepository<Object, Avatars>> crudRepositoryProvider,
            Provider<b3.d.a.c> analyticsProvider) {
        this.avatarCacheProvider = crudRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // Both providers are asked again on every get, and every call returns a new
        // AvatarRepository. Any sharing of the cache or analytics objects depends only on what
        // those providers hand back.
        CrudRepository<Object, Avatars> avatarCache = this.avatarCacheProvider.get();
        b3.d.a.c analytics = this.analyticsProvider.get();
        return new AvatarRepository(avatarCache, analytics);
    }
}
