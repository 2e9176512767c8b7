/*
 * RxJava action that turns off the swipe-refresh indicator in the fragment's binding; since it
 * touches a view, it must run on the main thread.
 */
package app.dashboard.timelimit;

import io.reactivex.functions.Action;

public final class StopRefreshAction implements Action {
    public final ChildDashboardFragment dashboard;

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.dashboard.dashboardBinding.swipeRefresh.setRefreshing(false);
    }

    public StopRefreshAction(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
