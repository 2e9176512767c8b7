/*
 * Handles each polled device list. It first cancels the pending polling cancellation timer, then
 * refreshes each device's polling date, arms or stops its retry timer, or requests a location,
 * depending on whether the device is located, observed and fresh. Polling stops and devices are
 * refreshed when no device gave a fresh observed location or the last zoom is out of range.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import app.family.devicetracking.RealTimeTracker;

import java.util.Date;
import java.util.List;

public final class LocationUpdateConsumer implements io.reactivex.functions.Consumer<List<Device>> {
    public final MapFragment presenter;
    public final Date startTime;

    public LocationUpdateConsumer(MapFragment presenter, Date startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void accept(List<Device> devices) {
        // The shared retryTimer is removed from the main handler and set to null before the
        // per-device work, so a batch that arrives stops it from firing.
        if (presenter.retryTimer != null) {
            timber.log.Timber.d("stopPollingCancellationTimer", new Object[0]);
            presenter.mainHandler.removeCallbacks(presenter.retryTimer);
            presenter.retryTimer = null;
        }

        // Starts true and turns false only for a located, observed device with a fresh location,
        // so an empty list always ends polling.
        boolean noValidLocation = true;

        for (Device device : devices) {
            if (presenter.deviceController.isDeviceLocated(device)) {

                if (presenter.deviceController.deviceTracker.hasActiveObservers(device)) {
                    // A fresh location keeps the device in polling with startTime as its date. A
                    // stale location clears the date, arms a retry timer and shows ConnectionLost.
                    if (!presenter.deviceController.deviceTracker.isLocationStale(device)) {
                        timber.log.Timber.i("real time tracking location valid|device:%s", new Object[]{device.getName()});

                        presenter.stopRetryTimer(device);

                        presenter.deviceController.deviceTracker.setLastPollingDate(device, startTime);
                        noValidLocation = false;
                    } else {
                        presenter.deviceController.deviceTracker.setLastPollingDate(device, null);

                        presenter.startRetryTimer(device, true);
                        presenter.deviceController.showDeviceStatus(presenter.getContext(), RealTimeTracker.ConnectionState.ConnectionLost, device);
                    }
                } else {
                    // A device that is located but has no active observers keeps its polling date.
                    // It gets a retry timer with false as its flag and a fresh location request.
                    presenter.startRetryTimer(device, false);
                    presenter.requestLocation(device);
                }
            } else {
                // A device that is not located loses its polling date and its retry timer.
                presenter.deviceController.deviceTracker.setLastPollingDate(device, null);

                presenter.stopRetryTimer(device);
            }
        }

        // polling stops when no device reported a valid location or the zoom is out of range
        if (noValidLocation || !presenter.deviceController.isInRange(presenter.previousZoom)) {
            presenter.stopDevicesPolling();
            presenter.refreshDevices(null);
        }
    }
}
