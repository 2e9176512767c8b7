/*
 * Turns any incoming Throwable into an empty Flowable, so an error-resume step ends the stream
 * with no items and no error.
 */
package app.family.devices;

public final class ErrorIgnoringMapper implements io.reactivex.functions.Function {
    public static final ErrorIgnoringMapper INSTANCE = new ErrorIgnoringMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int i = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
