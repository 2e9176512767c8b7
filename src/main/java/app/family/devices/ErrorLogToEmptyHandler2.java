package app.family.devices;

import timber.log.Timber;

import io.reactivex.functions.Function;

/**
 * Error fallback that writes the throwable to Timber as a warning, then returns an empty Maybe so
 * the chain ends without emitting.
 */
public final class ErrorLogToEmptyHandler2 implements Function {
    public static final ErrorLogToEmptyHandler2 INSTANCE = new ErrorLogToEmptyHandler2();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        return io.reactivex.Maybe.empty();
    }
}
