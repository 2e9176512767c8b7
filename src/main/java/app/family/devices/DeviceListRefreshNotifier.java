/*
 * Action that, when run, dispatches DEVICES_REFRESHED through Helpers to the eventBus of the
 * ProfileRepositoryImpl it was built with.
 */
package app.family.devices;

import app.helpers.Helpers;

public final class DeviceListRefreshNotifier implements io.reactivex.functions.Action {
    public final ProfileRepositoryImpl deviceService;

    public DeviceListRefreshNotifier(ProfileRepositoryImpl deviceService) {
        this.deviceService = deviceService;
    }

    @Override
    public final void run() {
        Helpers.dispatchAction("DEVICES_REFRESHED", deviceService.eventBus);
    }
}
