package app.homebase;

import android.content.res.Resources;

import app.client.factory.HomebaseRepository;
import app.family.devices.AppSettings;
import app.ui.util.DispatcherProvider;

/**
 * Each get() call builds a new HomeBaseChooseWifiViewModel from one value of each stored source.
 */
public final class DeviceViewModelFactory implements v2.a.a {
    public final v2.a.a<HomebaseRepository> appScopeProvider;
    public final v2.a.a<AppSettings> deviceRepositoryProvider;
    public final v2.a.a<Resources> resourcesProvider;
    public final v2.a.a<DispatcherProvider> timeSourceProvider;

    public DeviceViewModelFactory(v2.a.a<HomebaseRepository> provider, v2.a.a<AppSettings> provider2, v2.a.a<Resources> provider3, v2.a.a<DispatcherProvider> provider4) {
        this.appScopeProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.resourcesProvider = provider3;
        this.timeSourceProvider = provider4;
    }

    @Override
    public Object get() {
        // The order matches the constructor: HomebaseRepository, AppSettings, Resources, then
        // DispatcherProvider.
        return new HomeBaseChooseWifiViewModel(this.appScopeProvider.get(), this.deviceRepositoryProvider.get(), this.resourcesProvider.get(), this.timeSourceProvider.get());
    }
}
