/*
 * Each time the action runs, it posts a ClientErrorException carrying the text DEVICES_REFRESHED
 * through the repository's eventBus. The exception is sent as an event and not thrown.
 */
package app.family.devices;

import app.helpers.Helpers;

public final class DevicesRefreshedAction implements io.reactivex.functions.Action {
    public final DeviceRepositoryImpl deviceRepository;

    @Override
    public final void run() {
        this.deviceRepository.eventBus.g(new app.model.result.ClientErrorException("DEVICES_REFRESHED"));
    }

    public DevicesRefreshedAction(DeviceRepositoryImpl deviceRepositoryImpl) {
        this.deviceRepository = deviceRepositoryImpl;
    }
}
