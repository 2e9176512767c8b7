package app.dashboard.timelimit;

import java.util.concurrent.TimeUnit;

public final class TimedRefreshMerger implements io.reactivex.functions.Function {
    public static final TimedRefreshMerger INSTANCE = new TimedRefreshMerger();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        u2.d.p observable = (u2.d.p) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        // True values skip the 500 ms l step; false values pass through it before IsFalseFilter.
        return u2.d.p.x(observable.l(500L, TimeUnit.MILLISECONDS).r(IsFalseFilter.INSTANCE), observable.r(IsTrueFilter.INSTANCE));
    }
}
