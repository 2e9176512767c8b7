package app.family.devices;

import io.reactivex.functions.Function;

/**
 * Error fallback that discards the throwable silently and returns an empty Flowable, turning a
 * failed stream into one that just completes.
 */
public final class ErrorToEmptyHandler4 implements Function {
    public static final ErrorToEmptyHandler4 INSTANCE = new ErrorToEmptyHandler4();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
