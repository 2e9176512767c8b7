package app.family.devices;

import timber.log.Timber;

import io.reactivex.functions.Function;

/**
 * Error fallback that logs the throwable at warning level through Timber and replaces it with an
 * empty Maybe, so the chain completes without a value.
 */
public final class ErrorLogToEmptyHandler implements Function {
    public static final ErrorLogToEmptyHandler INSTANCE = new ErrorLogToEmptyHandler();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        return io.reactivex.Maybe.empty();
    }
}
