package app.family.devices;

import io.reactivex.functions.Function;

/**
 * Replaces any error with an empty Flowable and keeps no record of the throwable, so subscribers
 * only see a completion.
 */
public final class ErrorToEmptyHandler5 implements Function {
    public static final ErrorToEmptyHandler5 INSTANCE = new ErrorToEmptyHandler5();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
