package app.apptentive;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;

/**
 * Builds a new ApptentiveHelper on every get call. Nothing is cached here.
 */
public final class ApptentiveHelperFactory implements v2.a.a
{
    public final v2.a.a<String> appKeyProvider;
    public final v2.a.a<AppSettings> appSettingsProvider;
    public final v2.a.a<DeviceAccessPolicy> storeProvider;
    public final v2.a.a<ProfileRepository> repositoryProvider;

    public ApptentiveHelperFactory(final v2.a.a<String> appKeyProvider,
                                   final v2.a.a<AppSettings> appSettingsProvider,
                                   final v2.a.a<DeviceAccessPolicy> storeProvider,
                                   final v2.a.a<ProfileRepository> repositoryProvider)
    {
        this.appKeyProvider = appKeyProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get()
    {
        // Each dependency is read from its provider at this moment. The argument order must match
        // the ApptentiveHelper constructor.
        return new ApptentiveHelper(appKeyProvider.get(),
                appSettingsProvider.get(),
                storeProvider.get(),
                repositoryProvider.get());
    }
}
