/*
 * Supplies HomeBaseProvisioner instances: it stores seven providers and, on each get() call, asks
 * each one for a value and passes all seven to a new HomeBaseProvisioner. The static create method
 * is a plain shortcut for the constructor and takes the same arguments in the same order.
 */
package app.homebase;

import android.content.res.Resources;

import app.client.factory.HomebaseRepository;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.RouterGateway;
import app.firmware.upgrade.FirmwareUpgradeManager;

public final class DeviceSetupViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<HomebaseRepository> appScopeProvider;
    public final javax.inject.Provider<ProfileRepository> accountRepositoryProvider;
    /**
     * Field names do not match the types they carry: this one yields AppSettings,
     * settingsRepositoryProvider yields DeviceRepository, sessionRepositoryProvider yields
     * RouterGateway and serviceHelperProvider yields FirmwareUpgradeManager, so wire by type.
     */
    public final javax.inject.Provider<AppSettings> deviceRepositoryProvider;
    public final javax.inject.Provider<Resources> resourcesProvider;
    public final javax.inject.Provider<FirmwareUpgradeManager> serviceHelperProvider;
    public final javax.inject.Provider<RouterGateway> sessionRepositoryProvider;
    public final javax.inject.Provider<DeviceRepository> settingsRepositoryProvider;

    /**
     * Parameter order is HomebaseRepository, AppSettings, ProfileRepository, DeviceRepository,
     * RouterGateway, FirmwareUpgradeManager, Resources; the generic types make a swapped pair fail
     * to compile.
     */
    public DeviceSetupViewModelFactory(javax.inject.Provider<HomebaseRepository> provider, javax.inject.Provider<AppSettings> provider2, javax.inject.Provider<ProfileRepository> provider3, javax.inject.Provider<DeviceRepository> provider4, javax.inject.Provider<RouterGateway> provider5, javax.inject.Provider<FirmwareUpgradeManager> provider6, javax.inject.Provider<Resources> provider7) {
        this.appScopeProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.settingsRepositoryProvider = provider4;
        this.sessionRepositoryProvider = provider5;
        this.serviceHelperProvider = provider6;
        this.resourcesProvider = provider7;
    }

    public static DeviceSetupViewModelFactory create(javax.inject.Provider<HomebaseRepository> provider, javax.inject.Provider<AppSettings> provider2, javax.inject.Provider<ProfileRepository> provider3, javax.inject.Provider<DeviceRepository> provider4, javax.inject.Provider<RouterGateway> provider5, javax.inject.Provider<FirmwareUpgradeManager> provider6, javax.inject.Provider<Resources> provider7) {
        return new DeviceSetupViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's parameter order, and Java evaluates them left to
        // right, so the providers' get() calls, with any side effects, happen in that sequence.
        return new HomeBaseProvisioner(this.appScopeProvider.get(), this.deviceRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.sessionRepositoryProvider.get(), this.serviceHelperProvider.get(), this.resourcesProvider.get());
    }
}
