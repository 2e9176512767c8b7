/*
 * Swipe-to-refresh listener that makes a pull gesture on the dashboard call the fragment's
 * refreshAll.
 */
package app.dashboard.timelimit;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DashboardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChildDashboardFragment dashboard;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ChildDashboardFragment childDashboardFragment = this.dashboard;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        // Every pull calls refreshAll once, with no check for a refresh already in progress.
        childDashboardFragment.refreshAll();
    }

    public DashboardRefreshListener(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
