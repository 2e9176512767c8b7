/*
 * Creates an InternetUsageRepository from six injected providers: profiles, internet usage, the
 * device access policy, the parental control service, app settings and dispatchers. Every get call
 * constructs a new repository, so state is shared between results only through the collaborators
 * the providers hand out.
 */
package app.injection.settings;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.InternetUsageService;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result.
 */
public final class SettingsPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileRepository> storageProvider;
    public final javax.inject.Provider<InternetUsageService> loaderProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> cursorProvider;
    public final javax.inject.Provider<ParentalControlService> settingsProvider;
    public final javax.inject.Provider<AppSettings> deviceProvider;
    public final javax.inject.Provider<DispatcherProvider> accountProvider;

    public SettingsPresenterFactory(javax.inject.Provider<ProfileRepository> provider, javax.inject.Provider<InternetUsageService> provider2, javax.inject.Provider<DeviceAccessPolicy> provider3, javax.inject.Provider<ParentalControlService> provider4, javax.inject.Provider<AppSettings> provider5, javax.inject.Provider<DispatcherProvider> provider6) {
        this.storageProvider = provider;
        this.loaderProvider = provider2;
        this.cursorProvider = provider3;
        this.settingsProvider = provider4;
        this.deviceProvider = provider5;
        this.accountProvider = provider6;
    }

    @Override
    public Object get() {
        // The argument order must match the InternetUsageRepository constructor; go by each
        // field's generic type, since for example cursorProvider holds the DeviceAccessPolicy
        // provider.
        return new InternetUsageRepository(this.storageProvider.get(), this.loaderProvider.get(), this.cursorProvider.get(), this.settingsProvider.get(), this.deviceProvider.get(), this.accountProvider.get());
    }
}
