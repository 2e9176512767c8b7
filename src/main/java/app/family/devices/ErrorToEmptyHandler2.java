package app.family.devices;

import io.reactivex.functions.Function;

/**
 * Swallows the incoming throwable, logging nothing, and resumes with an empty Flowable, so
 * downstream sees completion instead of an error.
 */
public final class ErrorToEmptyHandler2 implements Function {
    public static final ErrorToEmptyHandler2 INSTANCE = new ErrorToEmptyHandler2();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
