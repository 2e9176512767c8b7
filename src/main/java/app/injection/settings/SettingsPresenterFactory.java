package app.injection.settings;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.InternetUsageService;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Builds a new InternetUsageRepository on every get() from six providers.
 */
public final class SettingsPresenterFactory implements v2.a.a {
    public final v2.a.a<ProfileRepository> storageProvider;
    public final v2.a.a<InternetUsageService> loaderProvider;
    public final v2.a.a<DeviceAccessPolicy> cursorProvider;
    public final v2.a.a<ParentalControlService> settingsProvider;
    public final v2.a.a<AppSettings> deviceProvider;
    public final v2.a.a<DispatcherProvider> accountProvider;

    /**
     * Providers are only stored here, so nothing is created until get() is called.
     */
    public SettingsPresenterFactory(v2.a.a<ProfileRepository> provider, v2.a.a<InternetUsageService> provider2, v2.a.a<DeviceAccessPolicy> provider3, v2.a.a<ParentalControlService> provider4, v2.a.a<AppSettings> provider5, v2.a.a<DispatcherProvider> provider6) {
        this.storageProvider = provider;
        this.loaderProvider = provider2;
        this.cursorProvider = provider3;
        this.settingsProvider = provider4;
        this.deviceProvider = provider5;
        this.accountProvider = provider6;
    }

    @Override
    public Object get() {
        // Each call reads all six providers again, in the order the repository constructor takes
        // them. Whether instances are shared depends on those providers.
        return new InternetUsageRepository(this.storageProvider.get(), this.loaderProvider.get(), this.cursorProvider.get(), this.settingsProvider.get(), this.deviceProvider.get(), this.accountProvider.get());
    }
}
