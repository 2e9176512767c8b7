package app.homebase;

import android.content.res.Resources;

import app.client.factory.HomebaseRepository;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.RouterGateway;
import app.firmware.upgrade.FirmwareUpgradeManager;

/**
 * Each get() call returns a new HomeBaseProvisioner, built from one value of each stored source.
 */
public final class DeviceSetupViewModelFactory implements v2.a.a {
    public final v2.a.a<HomebaseRepository> appScopeProvider;
    public final v2.a.a<ProfileRepository> accountRepositoryProvider;
    public final v2.a.a<AppSettings> deviceRepositoryProvider;
    public final v2.a.a<Resources> resourcesProvider;
    public final v2.a.a<FirmwareUpgradeManager> serviceHelperProvider;
    public final v2.a.a<RouterGateway> sessionRepositoryProvider;
    public final v2.a.a<DeviceRepository> settingsRepositoryProvider;

    /**
     * The parameter order (HomebaseRepository, AppSettings, ProfileRepository, DeviceRepository,
     * RouterGateway, FirmwareUpgradeManager, Resources) differs from the field order, so each
     * assignment maps by type.
     */
    public DeviceSetupViewModelFactory(v2.a.a<HomebaseRepository> provider, v2.a.a<AppSettings> provider2, v2.a.a<ProfileRepository> provider3, v2.a.a<DeviceRepository> provider4, v2.a.a<RouterGateway> provider5, v2.a.a<FirmwareUpgradeManager> provider6, v2.a.a<Resources> provider7) {
        this.appScopeProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.settingsRepositoryProvider = provider4;
        this.sessionRepositoryProvider = provider5;
        this.serviceHelperProvider = provider6;
        this.resourcesProvider = provider7;
    }

    /**
     * Takes the same arguments, in the same order, as the constructor.
     */
    public static DeviceSetupViewModelFactory create(v2.a.a<HomebaseRepository> provider, v2.a.a<AppSettings> provider2, v2.a.a<ProfileRepository> provider3, v2.a.a<DeviceRepository> provider4, v2.a.a<RouterGateway> provider5, v2.a.a<FirmwareUpgradeManager> provider6, v2.a.a<Resources> provider7) {
        return new DeviceSetupViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public Object get() {
        // Values go out in the constructor's parameter order, and create() must stay aligned with
        // it.
        return new HomeBaseProvisioner(this.appScopeProvider.get(), this.deviceRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.sessionRepositoryProvider.get(), this.serviceHelperProvider.get(), this.resourcesProvider.get());
    }
}
