/*
 * Runs as an RxJava Action that, when invoked, dispatches a "DEVICES_REFRESHED" action on the
 * device repository's event bus through Helpers.
 */
package app.family.devices;

import app.helpers.Helpers;

import io.reactivex.functions.Action;

public final class DevicesRefreshedAction2 implements Action {
    public final DeviceRepositoryImpl repository;

    @Override
    public final void run() {
        Helpers.dispatchAction("DEVICES_REFRESHED", this.repository.eventBus);
    }

    public DevicesRefreshedAction2(DeviceRepositoryImpl deviceRepositoryImpl) {
        this.repository = deviceRepositoryImpl;
    }
}
