/*
 * On a retry callback for a device, logs the device name at debug level and asks the fragment to
 * request that device's location again.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import app.family.devicetracking.RealTimeTracker;

import timber.log.Timber;

public final class DeviceSelectListener implements RealTimeTracker.RetryCallback {
    public final MapFragment fragment;

    public DeviceSelectListener(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // app.family.devicetracking.RealTimeTracker.RetryCallback
    public final void onRetry(Device device) {
        MapFragment fragment2 = this.fragment;
        Object[] objArr = {device.getName()};
        // The name fills the %s placeholder.
        Timber.d("onNext|device:%s", objArr);
        fragment2.requestLocation(device);
    }
}
