/*
 * Builds a new DriveManager each time get() is called. It uses six injected providers: Context,
 * SharedPreferences, AppSettings, a String, DeviceAccessPolicy and ProfileRepository. The
 * providers are stored at construction but only queried inside get(), so each DriveManager
 * receives whatever they return at that moment. Arguments go in the DriveManager constructor's
 * declared order, so adding or reordering a dependency means changing the field, the constructor
 * parameter and the get() call together.
 */
package app.di.drive;

import android.content.Context;
import android.content.SharedPreferences;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;

import com.dallenia.safepath.family.core.drive.DriveManager;

public final class DriveManagerFactory implements javax.inject.Provider<DriveManager> {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<AppSettings> appSettingsProvider;
    /**
     * Unqualified String provider: which String reaches DriveManager is decided entirely by
     * whoever constructs this factory.
     */
    public final javax.inject.Provider<String> stringProvider;
    public final javax.inject.Provider<DeviceAccessPolicy> deviceAccessPolicyProvider;
    public final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    public DriveManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<AppSettings> appSettingsProvider, javax.inject.Provider<String> stringProvider, javax.inject.Provider<DeviceAccessPolicy> deviceAccessPolicyProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.stringProvider = stringProvider;
        this.deviceAccessPolicyProvider = deviceAccessPolicyProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public DriveManager get() {
        // Every call creates a fresh DriveManager and calls get() on all six providers again.
        return new DriveManager(this.contextProvider.get(), this.preferencesProvider.get(), this.appSettingsProvider.get(), this.stringProvider.get(), this.deviceAccessPolicyProvider.get(), this.profileRepositoryProvider.get());
    }
}
