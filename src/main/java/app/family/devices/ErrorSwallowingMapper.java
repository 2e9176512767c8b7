/*
 * Maps a Throwable to Flowable.empty(), dropping the error: downstream sees plain completion with
 * nothing emitted.
 */
package app.family.devices;

public final class ErrorSwallowingMapper implements io.reactivex.functions.Function {
    public static final ErrorSwallowingMapper INSTANCE = new ErrorSwallowingMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int i = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
