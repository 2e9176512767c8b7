/*
 * Reads a_4 and b_4 as flags, treating null as false. When a_4 is set, polling starts if there are
 * no polling disposables yet, and b_4 also triggers a device refresh.
 */
package app.devicemap;

public final class PairResultConsumer implements io.reactivex.functions.Consumer<s2.j.l.c<Boolean, Boolean>> {

    public final MapFragment presenter;

    public PairResultConsumer(MapFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void accept(s2.j.l.c<Boolean, Boolean> result) {
        boolean monitoringEnabled = result.a_4 != null && result.a_4;

        boolean devicesAvailable = result.b_4 != null && result.b_4;

        if (monitoringEnabled) {
            if (presenter.pollingDisposables.size() <= 0) {
                presenter.startDevicesPolling();
            }

            if (devicesAvailable) {
                presenter.refreshDevices(null);
            }
        }
    }
}
