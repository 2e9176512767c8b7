package app.family.repository.impl;

import app.util.DateFormatter;

public final class ThrowableToSingleErrorMapper implements io.reactivex.functions.Function {
    public static final ThrowableToSingleErrorMapper INSTANCE = new ThrowableToSingleErrorMapper();

    @Override
    public Object apply(Object o) {
        // The original goes to Timber.w. Completable.error receives only the wrapped throwable.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        return io.reactivex.Completable.error(DateFormatter.wrapThrowable(throwable));
    }
}
