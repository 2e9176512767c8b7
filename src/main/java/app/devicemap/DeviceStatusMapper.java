/*
 * Turns a device list into a result built from two flags and decides, for each located device,
 * whether to ask for its location again. With notifications enabled, a device whose last polling
 * date is missing or older than its type's refresh interval gets its retry timer restarted, a
 * location request and a Connecting status. A recent date only sets the updated flag. With
 * notifications disabled, located devices only have their retry timer stopped.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import app.family.devicetracking.RealTimeTracker;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DeviceStatusMapper implements io.reactivex.functions.Function<List<Device>, s2.j.l.c<Boolean, Boolean>> {
    public final MapFragment presenter;
    public final Boolean notificationsEnabled;

    public DeviceStatusMapper(MapFragment presenter, Boolean notificationsEnabled) {
        this.presenter = presenter;
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public s2.j.l.c<Boolean, Boolean> apply(List<Device> devices) {
        // located turns true if any device is located. updated turns true only if a located device
        // had a recent polling date.
        boolean located = false;
        boolean updated = false;
        for (Device device : devices) {
            if (presenter.deviceController.isDeviceLocated(device)) {
                located = true;
                if (notificationsEnabled) {
                    Date lastLocationTime = presenter.deviceController.deviceTracker.getLastPollingDate(device);
                    if (lastLocationTime != null) {
                        long delta = b.l.e.x.h.g0(lastLocationTime);
                        // The refresh interval is configured per device type in seconds, so it is
                        // converted to milliseconds before it is compared with delta; 30 seconds
                        // gives a bound of 30000.
                        if (delta > TimeUnit.SECONDS.toMillis(presenter.deviceController.deviceTracker.pollingConfig.getLocationRefreshSeconds(device.getType()))) {
                            presenter.stopRetryTimer(device);
                            presenter.startRetryTimer(device, false);
                            presenter.requestLocation(device);
                            presenter.deviceController.showDeviceStatus(presenter.getContext(), RealTimeTracker.ConnectionState.Connecting, device);
                        } else {
                            updated = true;
                        }
                    } else {
                        presenter.stopRetryTimer(device);
                        presenter.startRetryTimer(device, false);
                        presenter.requestLocation(device);
                        presenter.deviceController.showDeviceStatus(presenter.getContext(), RealTimeTracker.ConnectionState.Connecting, device);
                    }
                } else {
                    presenter.stopRetryTimer(device);
                }
            }
        }
        // The arguments go in the order updated, then located, and consumers read them in that
        // order.
        return new s2.j.l.c<>(updated, located);
    }
}
