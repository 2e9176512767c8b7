package app.homebase;

import android.content.res.Resources;

import app.client.factory.HomebaseRepository;
import app.family.devices.DeviceRepository;

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordViewModel;

/**
 * Each get() call constructs a new HomeBaseEnterWiFiPasswordViewModel from one value of each
 * stored source.
 */
public final class HomeBaseEnterWiFiPasswordViewModelFactory implements v2.a.a {
    public final v2.a.a<HomebaseRepository> appScopeProvider;
    public final v2.a.a<Resources> resourcesProvider;
    public final v2.a.a<DeviceRepository> settingsRepositoryProvider;

    public HomeBaseEnterWiFiPasswordViewModelFactory(v2.a.a<HomebaseRepository> provider, v2.a.a<Resources> provider2, v2.a.a<DeviceRepository> provider3) {
        this.appScopeProvider = provider;
        this.resourcesProvider = provider2;
        this.settingsRepositoryProvider = provider3;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's parameter order: HomebaseRepository, Resources, then
        // DeviceRepository.
        return new HomeBaseEnterWiFiPasswordViewModel(this.appScopeProvider.get(), this.resourcesProvider.get(), this.settingsRepositoryProvider.get());
    }
}
