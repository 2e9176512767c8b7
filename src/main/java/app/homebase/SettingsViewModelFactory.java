package app.homebase;

import app.family.devices.DeviceRepository;

/**
 * Each get() call builds a new DeviceViewModel from the stored DeviceRepository source.
 */
public final class SettingsViewModelFactory implements v2.a.a {
    public final v2.a.a<DeviceRepository> settingsRepositoryProvider;

    public SettingsViewModelFactory(v2.a.a<DeviceRepository> provider) {
        this.settingsRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new DeviceViewModel(this.settingsRepositoryProvider.get());
    }
}
