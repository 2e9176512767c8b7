/*
 * Completion handler for a tracker refresh. It stops the swipe-refresh spinner, then calls the
 * fragment's loadDeviceDetails.
 */
package app.devicesettings.actions;

public final class ReloadCompleteAction implements io.reactivex.functions.Action {
    public final EditTrackerFragment fragment;

    public ReloadCompleteAction(EditTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditTrackerFragment fragment = this.fragment;
        fragment.binding.root.setRefreshing(false);
        fragment.loadDeviceDetails();
    }
}
