/*
 * Shared RxJava predicate that passes only true Boolean values, used by TimedRefreshMerger on its
 * undelayed branch.
 */
package app.dashboard.timelimit;

public final class IsTrueFilter implements io.reactivex.functions.Predicate {
    public static final IsTrueFilter INSTANCE = new IsTrueFilter();

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        return bool;
    }
}
