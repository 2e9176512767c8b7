/*
 * Builds a new HomeBaseEnterWiFiPasswordViewModel on each get() call from a HomebaseRepository,
 * Resources and a DeviceRepository, each taken from its stored provider at call time.
 */
package app.homebase;

import android.content.res.Resources;

import app.client.factory.HomebaseRepository;
import app.family.devices.DeviceRepository;

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordViewModel;

public final class HomeBaseEnterWiFiPasswordViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<HomebaseRepository> appScopeProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;
    /**
     * Supplies the DeviceRepository, the third view model argument, despite the settings name.
     */
    public final javax.inject.Provider<DeviceRepository> settingsRepositoryProvider;

    public HomeBaseEnterWiFiPasswordViewModelFactory(javax.inject.Provider<HomebaseRepository> provider, javax.inject.Provider<Resources> provider2, javax.inject.Provider<DeviceRepository> provider3) {
        this.appScopeProvider = provider;
        this.resourcesProvider = provider2;
        this.settingsRepositoryProvider = provider3;
    }

    @Override
    public Object get() {
        // Argument order matches the view model constructor: repository, then resources, then
        // DeviceRepository.
        return new HomeBaseEnterWiFiPasswordViewModel(this.appScopeProvider.get(), this.resourcesProvider.get(), this.settingsRepositoryProvider.get());
    }
}
