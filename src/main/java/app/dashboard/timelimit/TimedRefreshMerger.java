/*
 * Transforms a Boolean stream so that true values pass at once, while false values pass only after
 * 500 ms with no newer emission; a true arriving within that window drops the pending false.
 */
package app.dashboard.timelimit;

import java.util.concurrent.TimeUnit;

public final class TimedRefreshMerger implements io.reactivex.functions.Function {
    public static final TimedRefreshMerger INSTANCE = new TimedRefreshMerger();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        io.reactivex.Observable observable = (io.reactivex.Observable) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        return io.reactivex.Observable.merge(observable.debounce(500L, TimeUnit.MILLISECONDS).filter(IsFalseFilter.INSTANCE), observable.filter(IsTrueFilter.INSTANCE));
    }
}
