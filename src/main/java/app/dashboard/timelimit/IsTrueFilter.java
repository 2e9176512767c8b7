package app.dashboard.timelimit;

/**
 * Passes only true items; a null item throws NullPointerException on unboxing.
 */
public final class IsTrueFilter implements u2.d.e0.k {
    public static final IsTrueFilter INSTANCE = new IsTrueFilter();

    @Override // u2.d.e0.k
    public final boolean test(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = ChildDashboardFragment.DEFAULT_VALUE;
        return bool;
    }
}
