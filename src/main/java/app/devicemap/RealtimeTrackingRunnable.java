/*
 * Action that only logs at info level, naming the device, that realtime tracking was requested for
 * it; it starts nothing itself.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import io.reactivex.functions.Action;

public final class RealtimeTrackingRunnable implements Action {
    public final Device device;

    public RealtimeTrackingRunnable(Device device2) {
        this.device = device2;
    }

    @Override
    public final void run() {
        Object[] objArr = {this.device.getName()};
        timber.log.Timber.i("realtime tracking requested for: %s", objArr);
    }
}
