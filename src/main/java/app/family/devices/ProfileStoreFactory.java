package app.family.devices;

import android.content.SharedPreferences;

import api.ServiceMarker;

import v2.a.a;

public final class ProfileStoreFactory implements a {
    public final a<ServiceMarker> repositoryProvider;
    public final a<SharedPreferences> preferencesProvider;
    public final a<b3.d.a.c> clockProvider;

    public ProfileStoreFactory(a<ServiceMarker> provider, a<SharedPreferences> provider2, a<b3.d.a.c> provider3) {
        this.repositoryProvider = provider;
        this.preferencesProvider = provider2;
        this.clockProvider = provider3;
    }

    @Override
    public Object get() {
        // Builds a new TokenRepository on each get(). The service provider is passed through
        // t2.b.c.a instead of being resolved now. Preferences and clock are resolved immediately.
        return new TokenRepository(t2.b.c.a(this.repositoryProvider), this.preferencesProvider.get(), this.clockProvider.get());
    }
}
