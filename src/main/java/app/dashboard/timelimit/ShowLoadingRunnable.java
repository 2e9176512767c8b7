/*
 * Runnable form of ShowLoadingAction that pushes true into the fragment's visibilitySubject.
 */
package app.dashboard.timelimit;

public final class ShowLoadingRunnable implements Runnable {
    public final ChildDashboardFragment dashboard;

    @Override // java.lang.Runnable
    public final void run() {
        this.dashboard.visibilitySubject.onNext(Boolean.TRUE);
    }

    public ShowLoadingRunnable(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
