package app.di.drive;

import android.content.Context;
import android.content.SharedPreferences;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;

import com.dallenia.safepath.family.core.drive.DriveManager;

/**
 * Each provider supplies one DriveManager constructor argument, in the same order. The String
 * argument is identified only by its position.
 */
public final class DriveManagerFactory implements v2.a.a<DriveManager> {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<AppSettings> appSettingsProvider;
    public final v2.a.a<String> stringProvider;
    public final v2.a.a<DeviceAccessPolicy> deviceAccessPolicyProvider;
    public final v2.a.a<ProfileRepository> profileRepositoryProvider;

    public DriveManagerFactory(v2.a.a<Context> contextProvider, v2.a.a<SharedPreferences> preferencesProvider, v2.a.a<AppSettings> appSettingsProvider, v2.a.a<String> stringProvider, v2.a.a<DeviceAccessPolicy> deviceAccessPolicyProvider, v2.a.a<ProfileRepository> profileRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.stringProvider = stringProvider;
        this.deviceAccessPolicyProvider = deviceAccessPolicyProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public DriveManager get() {
        return new DriveManager(this.contextProvider.get(), this.preferencesProvider.get(), this.appSettingsProvider.get(), this.stringProvider.get(), this.deviceAccessPolicyProvider.get(), this.profileRepositoryProvider.get());
    }
}
