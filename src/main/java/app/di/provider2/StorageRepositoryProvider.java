package app.di.provider2;

import android.content.Context;

import app.family.devices.ProfileRepository;
import app.family.devices.TokenSource;
import app.server.UserInfoServer;

public final class StorageRepositoryProvider implements v2.a.a {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<ProfileRepository> storageProvider;
    public final v2.a.a<TokenSource> settingsProvider;

    public StorageRepositoryProvider(v2.a.a<Context> contextProvider, v2.a.a<ProfileRepository> storageProvider, v2.a.a<TokenSource> settingsProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Each call resolves all three providers and builds a new UserInfoServer. Nothing is
        // cached here.
        return new UserInfoServer(contextProvider.get(), storageProvider.get(), settingsProvider.get());
    }
}
