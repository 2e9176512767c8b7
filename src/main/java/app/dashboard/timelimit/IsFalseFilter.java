/*
 * Shared RxJava predicate that passes only false Boolean values, used by TimedRefreshMerger on its
 * debounced branch.
 */
package app.dashboard.timelimit;

public final class IsFalseFilter implements io.reactivex.functions.Predicate {
    public static final IsFalseFilter INSTANCE = new IsFalseFilter();

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        return !bool;
    }
}
