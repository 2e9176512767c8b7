/*
 * Builds a new ProfileViewModel on each get() call from one ProfileRepository taken from the
 * stored provider at that moment.
 */
package app.homebase;

import app.family.devices.ProfileRepository;

public final class AccountViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileRepository> accountRepositoryProvider;

    public AccountViewModelFactory(javax.inject.Provider<ProfileRepository> provider) {
        this.accountRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new ProfileViewModel(this.accountRepositoryProvider.get());
    }
}
