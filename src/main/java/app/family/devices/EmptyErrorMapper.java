/*
 * Error handler that swallows any Throwable, so the stream completes without items instead of
 * failing and the cause is lost to subscribers.
 */
package app.family.devices;

/**
 * Replaces any error with an empty stream.
 */
public final class EmptyErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Flowable<Object>> {

    public static final EmptyErrorMapper INSTANCE = new EmptyErrorMapper();

    @Override
    public io.reactivex.Flowable<Object> apply(Throwable throwable) {
        int bufferSize = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
