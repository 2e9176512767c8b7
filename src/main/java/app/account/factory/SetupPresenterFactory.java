/*
 * Provider that builds a new ChangePasswordViewModel on each get, asking each of its four
 * providers for a value at that moment. Values are taken in the view model's constructor order:
 * account repository, auth service, app settings, then dispatchers.
 */
package app.account.factory;

import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.ui.util.DispatcherProvider;

public final class SetupPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AccountRepository> resourceProvider;
    public final javax.inject.Provider<AccountAuthService> deviceProvider;
    public final javax.inject.Provider<AppSettings> circleProvider;
    public final javax.inject.Provider<DispatcherProvider> schedulerProvider;

    public SetupPresenterFactory(javax.inject.Provider<AccountRepository> resourceProvider, javax.inject.Provider<AccountAuthService> deviceProvider, javax.inject.Provider<AppSettings> circleProvider, javax.inject.Provider<DispatcherProvider> schedulerProvider) {
        this.resourceProvider = resourceProvider;
        this.deviceProvider = deviceProvider;
        this.circleProvider = circleProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // The providers are queried here, not in the constructor, so each view model receives
        // whatever they return at the time of the call.
        AccountRepository accountRepository = this.resourceProvider.get();
        AccountAuthService accountAuthService = this.deviceProvider.get();
        AppSettings appSettings = this.circleProvider.get();
        DispatcherProvider dispatcherProvider = this.schedulerProvider.get();
        return new ChangePasswordViewModel(accountRepository, accountAuthService, appSettings, dispatcherProvider);
    }
}
