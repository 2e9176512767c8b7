/*
 * The completion action for a pull-to-refresh fetch stops the refresh spinner, then rebinds the
 * views with the device read back from the presenter by the same identifier.
 */
package app.devicesettings.actions;

public final class RefreshCompleteRunnable implements io.reactivex.functions.Action {
    public final EditWearableDeviceFragment fragment;

    public RefreshCompleteRunnable(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditWearableDeviceFragment fragment = this.fragment;
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
        fragment.bindDevice(fragment.presenter.getDevice(fragment.deviceUdid));
    }
}
