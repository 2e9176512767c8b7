/*
 * On swipe-to-refresh, fetches the tracker fragment's device by udid. Completion goes to
 * ReloadCompleteAction and errors to ReloadErrorConsumer, and the subscription is stored in the
 * fragment's disposables.
 */
package app.devicesettings.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EditTrackerFragment fragment;

    public ReloadRefreshListener(EditTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        EditTrackerFragment fragment = this.fragment;
        fragment.disposables.add(fragment.trackerManager.fetchDevice(fragment.deviceUdid)
                .subscribe(new ReloadCompleteAction(fragment), new ReloadErrorConsumer(fragment)));
    }
}
