/*
 * Supplies ApptentiveHelper instances for dependency injection by implementing the raw Provider
 * interface over four injected providers.
 */
package app.apptentive;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;

public final class ApptentiveHelperFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<String> appKeyProvider;
    public final javax.inject.Provider<AppSettings> appSettingsProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> storeProvider;
    public final javax.inject.Provider<ProfileRepository> repositoryProvider;

    public ApptentiveHelperFactory(final javax.inject.Provider<String> appKeyProvider,
                                   final javax.inject.Provider<AppSettings> appSettingsProvider,
                                   final javax.inject.Provider<DeviceAccessPolicy> storeProvider,
                                   final javax.inject.Provider<ProfileRepository> repositoryProvider)
    {
        this.appKeyProvider = appKeyProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call reads all four providers in constructor-argument order and builds a new helper, so
     * nothing is cached and two calls return two distinct instances. Because the interface is raw,
     * the return type is Object and callers must cast.
     */
    @Override
    public Object get()
    {
        return new ApptentiveHelper(appKeyProvider.get(),
                appSettingsProvider.get(),
                storeProvider.get(),
                repositoryProvider.get());
    }
}
