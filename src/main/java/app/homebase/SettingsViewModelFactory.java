/*
 * Builds a new DeviceViewModel on each get() call from a single DeviceRepository taken from the
 * stored provider at call time.
 */
package app.homebase;

import app.family.devices.DeviceRepository;

public final class SettingsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<DeviceRepository> settingsRepositoryProvider;

    public SettingsViewModelFactory(javax.inject.Provider<DeviceRepository> provider) {
        this.settingsRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new DeviceViewModel(this.settingsRepositoryProvider.get());
    }
}
