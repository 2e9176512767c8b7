/*
 * Action that, when run, dispatches DEVICES_REFRESHED and then DEVICE_DELETED, in that order, to
 * the eventBus of the given DeviceRepositoryImpl.
 */
package app.family.devices;

import app.helpers.Helpers;

public final class DevicesRefreshedNotifier implements io.reactivex.functions.Action {
    public final DeviceRepositoryImpl deviceService;

    public DevicesRefreshedNotifier(DeviceRepositoryImpl deviceService) {
        this.deviceService = deviceService;
    }

    @Override
    public final void run() {
        Helpers.dispatchAction("DEVICES_REFRESHED", deviceService.eventBus);
        Helpers.dispatchAction("DEVICE_DELETED", deviceService.eventBus);
    }
}
