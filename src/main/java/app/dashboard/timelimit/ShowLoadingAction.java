/*
 * RxJava action that emits true on the fragment's visibilitySubject wherever an Action callback is
 * expected.
 */
package app.dashboard.timelimit;

import io.reactivex.functions.Action;

public final class ShowLoadingAction implements Action {
    public final ChildDashboardFragment dashboard;

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.dashboard.visibilitySubject.onNext(Boolean.TRUE);
    }

    public ShowLoadingAction(ChildDashboardFragment childDashboardFragment) {
        this.dashboard = childDashboardFragment;
    }
}
