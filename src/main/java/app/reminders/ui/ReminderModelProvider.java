package app.reminders.ui;

import app.family.devices.DeviceRepository;

public final class ReminderModelProvider implements v2.a.a {
    public final v2.a.a<DeviceRepository> devicesProvider;

    public ReminderModelProvider(v2.a.a<DeviceRepository> devicesProvider) {
        this.devicesProvider = devicesProvider;
    }

    @Override
    public Object get() {
        return new ReminderStore(devicesProvider.get());
    }
}
