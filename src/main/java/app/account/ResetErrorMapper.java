package app.account;

/**
 * Stateless, so the single shared instance serves every subscriber.
 */
public final class ResetErrorMapper implements io.reactivex.functions.Function {

    public static final ResetErrorMapper instance = new ResetErrorMapper();

    @Override
    public final Object apply(Object throwable) {
        // Every error is mapped to the same fallback value.
        return io.reactivex.Flowable.empty();
    }
}
