/*
 * Builds a UserInfoServer from a Context, a ProfileRepository and a TokenSource, making a new one
 * on every get() with nothing kept between calls.
 */
package app.di.provider2;

import android.content.Context;

import app.family.devices.ProfileRepository;
import app.family.devices.TokenSource;
import app.server.UserInfoServer;

public final class StorageRepositoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ProfileRepository> storageProvider;
    public final javax.inject.Provider<TokenSource> settingsProvider;

    public StorageRepositoryProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileRepository> storageProvider, javax.inject.Provider<TokenSource> settingsProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Arguments go in the order Context, then the ProfileRepository from storageProvider, then
        // the TokenSource from settingsProvider.
        return new UserInfoServer(contextProvider.get(), storageProvider.get(), settingsProvider.get());
    }
}
