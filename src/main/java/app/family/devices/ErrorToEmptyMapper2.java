/*
 * Stateless singleton: whatever value it receives, it answers with Flowable.empty().
 */
package app.family.devices;

public final class ErrorToEmptyMapper2 implements io.reactivex.functions.Function {
    public static final ErrorToEmptyMapper2 INSTANCE = new ErrorToEmptyMapper2();

    @Override
    public final Object apply(Object o) {
        return io.reactivex.Flowable.empty();
    }
}
