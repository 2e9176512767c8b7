package app.dashboard.timelimit;

import timber.log.Timber;

import java.util.Objects;

/**
 * On a failed refresh, passes the error to Timber.w and turns the swipe indicator off so it does not
 * keep spinning.
 */
public final class RefreshErrorHandler implements io.reactivex.functions.Consumer {
    public final ChildDashboardFragment dashboard;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChildDashboardFragment childDashboardFragment = this.dashboard;
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(childDashboardFragment);
        Timber.w(error);
        childDashboardFragment.dashboardBinding.swipeRefresh.setRefreshing(false);
    }

    public RefreshErrorHandler(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
