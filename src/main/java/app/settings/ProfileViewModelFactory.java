/*
 * Builds a new NotificationSettingsViewModel on each get() call from one AccountRepository taken
 * from the stored provider at call time.
 */
package app.settings;

import app.family.devices.AccountRepository;

public final class ProfileViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AccountRepository> profileRepositoryProvider;

    public ProfileViewModelFactory(javax.inject.Provider<AccountRepository> provider) {
        this.profileRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new NotificationSettingsViewModel(this.profileRepositoryProvider.get());
    }
}
