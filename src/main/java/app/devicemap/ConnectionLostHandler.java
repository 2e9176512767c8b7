/*
 * Reacts to a failed stream by logging the throwable and then showing the given device as having
 * lost its connection, using the fragment's device controller and its context.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import app.family.devicetracking.RealTimeTracker;

import timber.log.Timber;

public final class ConnectionLostHandler implements io.reactivex.functions.Consumer {
    public final Device device;
    public final MapFragment fragment;

    public ConnectionLostHandler(MapFragment fragment2, Device device2) {
        this.fragment = fragment2;
        this.device = device2;
    }

    @Override
    public final void accept(Object obj) {
        MapFragment fragment2 = this.fragment;
        Device device2 = this.device;
        Throwable e = (Throwable) obj;
        Timber.e(e);
        // The state is always ConnectionLost, whatever kind of error arrived; the error only
        // reaches the log.
        fragment2.deviceController.showDeviceStatus(fragment2.getContext(), RealTimeTracker.ConnectionState.ConnectionLost, device2);
    }
}
