package app.family.repository.impl;

import app.util.DateFormatter;

public final class ThrowableToSingleMapper implements io.reactivex.functions.Function {
    public static final ThrowableToSingleMapper INSTANCE = new ThrowableToSingleMapper();

    @Override
    public Object apply(Object o) {
        // The original throwable goes to Timber.w. Only the wrapped form reaches u2.d.w.j.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        return u2.d.w.j(DateFormatter.wrapThrowable(throwable));
    }
}
