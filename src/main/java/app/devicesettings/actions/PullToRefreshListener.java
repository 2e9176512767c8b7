/*
 * A swipe-to-refresh handler that asks the presenter to fetch the fragment's device and routes the
 * outcome to RefreshCompleteRunnable on completion or to RefreshErrorHandler on error.
 */
package app.devicesettings.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EditWearableDeviceFragment fragment;

    public PullToRefreshListener(EditWearableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        EditWearableDeviceFragment fragment = this.fragment;
        // The subscription is added to the fragment's disposables, so it is tracked with the
        // fragment's other subscriptions instead of being left loose.
        fragment.disposables.add(fragment.presenter.fetchDevice(fragment.deviceUdid)
                .subscribe(new RefreshCompleteRunnable(fragment), new RefreshErrorHandler(fragment)));
    }
}
