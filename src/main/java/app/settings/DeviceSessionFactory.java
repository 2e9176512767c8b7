/*
 * Builds a new PasswordValidationViewModel on each get() call from an AccountRepository, an
 * AccountAuthService, AppSettings and a DispatcherProvider, taking one value from each stored
 * provider.
 */
package app.settings;

import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.ui.util.DispatcherProvider;

public final class DeviceSessionFactory implements javax.inject.Provider {
    /**
     * Field names differ from the types they carry: this one yields AccountAuthService,
     * profileRepositoryProvider yields AccountRepository and deviceRepositoryProvider yields
     * AppSettings.
     */
    public final javax.inject.Provider<AccountAuthService> activityRepositoryProvider;
    public final javax.inject.Provider<AppSettings> deviceRepositoryProvider;
    public final javax.inject.Provider<AccountRepository> profileRepositoryProvider;
    public final javax.inject.Provider<DispatcherProvider> timeSourceProvider;

    public DeviceSessionFactory(javax.inject.Provider<AccountRepository> provider, javax.inject.Provider<AccountAuthService> provider2, javax.inject.Provider<AppSettings> provider3, javax.inject.Provider<DispatcherProvider> provider4) {
        this.profileRepositoryProvider = provider;
        this.activityRepositoryProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.timeSourceProvider = provider4;
    }

    @Override
    public Object get() {
        // Argument order follows the constructor parameters, with AccountRepository first, not the
        // field declaration order.
        return new PasswordValidationViewModel(this.profileRepositoryProvider.get(), this.activityRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.timeSourceProvider.get());
    }
}
