package app.family.repository.impl;

import app.util.DateFormatter;

public final class ThrowableToSingleMapper implements u2.d.e0.i {
    public static final ThrowableToSingleMapper INSTANCE = new ThrowableToSingleMapper();

    @Override
    public Object apply(Object o) {
        // The original throwable goes to d3.a.a.d.p. Only the wrapped form reaches u2.d.w.j.
        Throwable throwable = (Throwable) o;
        d3.a.a.d.p(throwable);
        return u2.d.w.j(DateFormatter.wrapThrowable(throwable));
    }
}
