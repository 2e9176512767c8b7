package app.settings;

import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.ui.util.DispatcherProvider;

/**
 * Each get() call builds a new PasswordValidationViewModel from one value of each stored source.
 */
public final class DeviceSessionFactory implements v2.a.a {
    public final v2.a.a<AccountAuthService> activityRepositoryProvider;
    public final v2.a.a<AppSettings> deviceRepositoryProvider;
    public final v2.a.a<AccountRepository> profileRepositoryProvider;
    public final v2.a.a<DispatcherProvider> timeSourceProvider;

    /**
     * The parameter order is AccountRepository, AccountAuthService, AppSettings, then
     * DispatcherProvider, and get() passes values in this same order.
     */
    public DeviceSessionFactory(v2.a.a<AccountRepository> provider, v2.a.a<AccountAuthService> provider2, v2.a.a<AppSettings> provider3, v2.a.a<DispatcherProvider> provider4) {
        this.profileRepositoryProvider = provider;
        this.activityRepositoryProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.timeSourceProvider = provider4;
    }

    @Override
    public Object get() {
        return new PasswordValidationViewModel(this.profileRepositoryProvider.get(), this.activityRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.timeSourceProvider.get());
    }
}
