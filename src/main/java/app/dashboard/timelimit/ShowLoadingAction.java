package app.dashboard.timelimit;

import u2.d.e0.a;

/**
 * Action form of ShowLoadingRunnable: sends Boolean.TRUE to visibilitySubject through d.
 */
public final class ShowLoadingAction implements a {
    public final ChildDashboardFragment dashboard;

    @Override // u2.d.e0.a
    public final void run() {
        this.dashboard.visibilitySubject.d(Boolean.TRUE);
    }

    public ShowLoadingAction(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
