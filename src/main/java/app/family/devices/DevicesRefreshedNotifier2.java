/*
 * Action that, when run, dispatches only DEVICES_REFRESHED to the eventBus of the
 * DeviceRepositoryImpl it was built with.
 */
package app.family.devices;

import app.helpers.Helpers;

public final class DevicesRefreshedNotifier2 implements io.reactivex.functions.Action {
    public final DeviceRepositoryImpl deviceService;

    public DevicesRefreshedNotifier2(DeviceRepositoryImpl deviceService) {
        this.deviceService = deviceService;
    }

    @Override
    public final void run() {
        Helpers.dispatchAction("DEVICES_REFRESHED", deviceService.eventBus);
    }
}
