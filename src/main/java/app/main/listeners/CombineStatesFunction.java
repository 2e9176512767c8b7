package app.main.listeners;

public final class CombineStatesFunction implements io.reactivex.functions.Function4 {
    public final MainPresenterState mainPresenterState;
    public final boolean enabled;

    public CombineStatesFunction(MainPresenterState mainPresenterState, boolean enabled) {
        this.mainPresenterState = mainPresenterState;
        this.enabled = enabled;
    }

    /**
     * Wraps the four emitted Booleans, in argument order, with the stored state and flag into a
     * ActionFlagsMap.
     */
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        return new ActionFlagsMap(this.mainPresenterState, this.enabled, (Boolean) obj, (Boolean) obj2, (Boolean) obj3, (Boolean) obj4);
    }
}
