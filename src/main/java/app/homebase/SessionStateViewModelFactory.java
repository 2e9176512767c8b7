/*
 * Builds a new HomeBaseViewModel on each get() call from a RouterGateway, a ProfileRepository and
 * a DispatcherProvider, each taken from its stored provider.
 */
package app.homebase;

import app.family.devices.ProfileRepository;
import app.family.devices.RouterGateway;
import app.ui.util.DispatcherProvider;

public final class SessionStateViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileRepository> accountRepositoryProvider;
    public final javax.inject.Provider<RouterGateway> sessionRepositoryProvider;
    public final javax.inject.Provider<DispatcherProvider> timeSourceProvider;

    /**
     * The constructor takes the RouterGateway first, unlike the field declaration order, and get()
     * keeps this constructor order when it calls HomeBaseViewModel.
     */
    public SessionStateViewModelFactory(javax.inject.Provider<RouterGateway> provider, javax.inject.Provider<ProfileRepository> provider2, javax.inject.Provider<DispatcherProvider> provider3) {
        this.sessionRepositoryProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.timeSourceProvider = provider3;
    }

    @Override
    public Object get() {
        return new HomeBaseViewModel(this.sessionRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.timeSourceProvider.get());
    }
}
