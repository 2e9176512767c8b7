package app.dashboard.timelimit;

/**
 * Passes only false items; a null item throws NullPointerException on unboxing.
 */
public final class IsFalseFilter implements u2.d.e0.k {
    public static final IsFalseFilter INSTANCE = new IsFalseFilter();

    @Override // u2.d.e0.k
    public final boolean test(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        return !bool;
    }
}
