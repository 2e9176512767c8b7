/*
 * Stops device polling and then refreshes devices with null, the same steps LocationUpdateConsumer
 * takes when polling ends.
 */
package app.devicemap;

public final class ResetRunnable implements Runnable {
    public final MapFragment presenter;

    public ResetRunnable(MapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.stopDevicesPolling();
        presenter.refreshDevices(null);
    }
}
