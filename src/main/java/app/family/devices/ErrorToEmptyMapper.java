/*
 * Shared singleton function that ignores its input and always returns an empty Flowable.
 */
package app.family.devices;

public final class ErrorToEmptyMapper implements io.reactivex.functions.Function {
    public static final ErrorToEmptyMapper INSTANCE = new ErrorToEmptyMapper();

    @Override
    public final Object apply(Object o) {
        return io.reactivex.Flowable.empty();
    }
}
