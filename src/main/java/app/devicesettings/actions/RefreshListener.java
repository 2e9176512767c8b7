/*
 * On swipe-to-refresh, fetches the feature-phone fragment's device by udid. Completion goes to
 * RefreshCompleteAction and errors to RefreshErrorConsumer, and the subscription is stored in the
 * fragment's disposables.
 */
package app.devicesettings.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EditFeaturePhoneFragment fragment;

    public RefreshListener(EditFeaturePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        EditFeaturePhoneFragment fragment = this.fragment;
        fragment.disposables.add(fragment.trackerManager.fetchDevice(fragment.deviceUdid)
                .subscribe(new RefreshCompleteAction(fragment), new RefreshErrorConsumer(fragment)));
    }
}
