package app.dashboard.timelimit;

import u2.d.e0.a;

/**
 * Turns the swipe refresh indicator off; RefreshErrorHandler does the same alongside a.d.p.
 */
public final class StopRefreshAction implements a {
    public final ChildDashboardFragment dashboard;

    @Override // u2.d.e0.a
    public final void run() {
        this.dashboard.dashboardBinding.swipeRefresh.setRefreshing(false);
    }

    public StopRefreshAction(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
