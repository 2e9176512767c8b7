package app.settings;

import app.family.devices.AccountRepository;

/**
 * Each get() call builds a new NotificationSettingsViewModel from the stored AccountRepository
 * source.
 */
public final class ProfileViewModelFactory implements v2.a.a {
    public final v2.a.a<AccountRepository> profileRepositoryProvider;

    public ProfileViewModelFactory(v2.a.a<AccountRepository> provider) {
        this.profileRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new NotificationSettingsViewModel(this.profileRepositoryProvider.get());
    }
}
