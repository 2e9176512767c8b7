/*
 * Wires four providers into HomeBaseChooseWifiViewModel: the constructor stores sources for
 * HomebaseRepository, AppSettings, Resources and DispatcherProvider, and get() passes their
 * current values on in that same order.
 */
package app.homebase;

import android.content.res.Resources;

import app.client.factory.HomebaseRepository;
import app.family.devices.AppSettings;
import app.ui.util.DispatcherProvider;

/**
 * Each get() call builds a new HomeBaseChooseWifiViewModel from one value of each stored source.
 */
public final class DeviceViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<HomebaseRepository> appScopeProvider;
    /**
     * Despite its name, this field supplies AppSettings, and timeSourceProvider supplies
     * DispatcherProvider.
     */
    public final javax.inject.Provider<AppSettings> deviceRepositoryProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;
    public final javax.inject.Provider<DispatcherProvider> timeSourceProvider;

    public DeviceViewModelFactory(javax.inject.Provider<HomebaseRepository> provider, javax.inject.Provider<AppSettings> provider2, javax.inject.Provider<Resources> provider3, javax.inject.Provider<DispatcherProvider> provider4) {
        this.appScopeProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.resourcesProvider = provider3;
        this.timeSourceProvider = provider4;
    }

    @Override
    public Object get() {
        // Every provider is asked again on each call, so whether the repository or settings are
        // reused depends on how those providers are scoped.
        return new HomeBaseChooseWifiViewModel(this.appScopeProvider.get(), this.deviceRepositoryProvider.get(), this.resourcesProvider.get(), this.timeSourceProvider.get());
    }
}
