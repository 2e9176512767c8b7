package app.family.repository.impl;

import app.util.DateFormatter;

public final class ThrowableToSingleMapper implements io.reactivex.functions.Function {
    public static final ThrowableToSingleMapper INSTANCE = new ThrowableToSingleMapper();

    @Override
    public Object apply(Object o) {
        // The original throwable goes to Timber.w. Only the wrapped form reaches Single.error.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        return io.reactivex.Single.error(DateFormatter.wrapThrowable(throwable));
    }
}
