package app.homebase;

import app.family.devices.ProfileRepository;

/**
 * Each get() call builds a new ProfileViewModel from the stored ProfileRepository source.
 */
public final class AccountViewModelFactory implements v2.a.a {
    public final v2.a.a<ProfileRepository> accountRepositoryProvider;

    public AccountViewModelFactory(v2.a.a<ProfileRepository> provider) {
        this.accountRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new ProfileViewModel(this.accountRepositoryProvider.get());
    }
}
