/*
 * Ignores its input, refreshes all devices, reads the device list and stamps each device with one
 * shared poll time. It returns a Completable that completes whether or not any of these steps
 * failed.
 */
package app.devicemap;

import java.util.Calendar;
import java.util.Date;

public final class ProfileLoadMapper implements io.reactivex.functions.Function {
    public final MapFragment fragment;

    public ProfileLoadMapper(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final Object apply(Object obj) {
        MapFragment fragment2 = this.fragment;
        // Taken once before the chain, so every device gets the same time even though the stamping
        // runs later.
        Date time = Calendar.getInstance().getTime();
        io.reactivex.Single single = fragment2.deviceController.deviceRepository.refreshAllDevices().andThen(fragment2.deviceController.getDevicesList())
                .doOnSuccess(devices -> {
                    // Each loaded device is stamped with the poll time.
                    for (Object device : (java.util.List) devices) {
                        fragment2.deviceController.deviceTracker.setLastPollingDate((com.dallenia.safepath.family.core.data.model.Device) device, time);
                    }
                }).doOnError(error -> timber.log.Timber.e((Throwable) error));
        // Errors are logged by doOnError above and then swallowed here, so the outer stream
        // carries on.
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single).onErrorComplete();
    }
}
