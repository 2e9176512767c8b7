/*
 * Provider that builds a new MainPresenterState on every get call, taking one value from each of
 * its six injected providers and passing them in constructor order.
 */
package app.main.listeners;

import android.content.SharedPreferences;

import app.family.devices.AccountRepository;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileDeviceRepository;
import app.family.devices.ProfileRepository;
import app.family.devicetracking.ProfileDriveStats;

import javax.inject.Provider;

public final class MainPresenterStateFactory implements Provider {
    public final Provider<AccountRepository> settingsProvider;
    public final Provider<DeviceAccessPolicy> pauseProvider;
    public final Provider<ProfileDeviceRepository> deviceProvider;
    public final Provider<ProfileRepository> profileProvider;
    public final Provider<ProfileDriveStats> profileTypeProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * The providers are stored rather than resolved here, so each dependency is first requested at
     * the first get call and again at every later one.
     */
    public MainPresenterStateFactory(Provider<AccountRepository> provider, Provider<DeviceAccessPolicy> provider2, Provider<ProfileDeviceRepository> provider3, Provider<ProfileRepository> provider4, Provider<ProfileDriveStats> provider5, Provider<SharedPreferences> provider6) {
        this.settingsProvider = provider;
        this.pauseProvider = provider2;
        this.deviceProvider = provider3;
        this.profileProvider = provider4;
        this.profileTypeProvider = provider5;
        this.preferencesProvider = provider6;
    }

    @Override
    public Object get() {
        return new MainPresenterState(this.settingsProvider.get(), this.pauseProvider.get(), this.deviceProvider.get(), this.profileProvider.get(), this.profileTypeProvider.get(), this.preferencesProvider.get());
    }
}
