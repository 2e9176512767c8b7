package app.family.devices;

import android.content.SharedPreferences;

import api.ServiceMarker;

import javax.inject.Provider;

public final class ProfileStoreFactory implements Provider {
    public final Provider<ServiceMarker> repositoryProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<b3.d.a.c> clockProvider;

    public ProfileStoreFactory(Provider<ServiceMarker> provider, Provider<SharedPreferences> provider2, Provider<b3.d.a.c> provider3) {
        this.repositoryProvider = provider;
        this.preferencesProvider = provider2;
        this.clockProvider = provider3;
    }

    @Override
    public Object get() {
        // Builds a new TokenRepository on each get(). The service provider is passed through
        // DoubleCheck.lazy instead of being resolved now. Preferences and clock are resolved immediately.
        return new TokenRepository(dagger.internal.DoubleCheck.lazy(this.repositoryProvider), this.preferencesProvider.get(), this.clockProvider.get());
    }
}
