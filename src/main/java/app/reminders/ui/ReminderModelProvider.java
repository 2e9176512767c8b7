/*
 * Supplies a ReminderStore built on the device repository from the injected provider.
 */
package app.reminders.ui;

import app.family.devices.DeviceRepository;

public final class ReminderModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider<DeviceRepository> devicesProvider;

    public ReminderModelProvider(javax.inject.Provider<DeviceRepository> devicesProvider) {
        this.devicesProvider = devicesProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new ReminderStore and fetches the repository again from
        // devicesProvider.
        return new ReminderStore(devicesProvider.get());
    }
}
