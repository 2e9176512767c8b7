package app.family.repository.impl;

import app.util.DateFormatter;

public final class ThrowableToSingleErrorMapper implements u2.d.e0.i {
    public static final ThrowableToSingleErrorMapper INSTANCE = new ThrowableToSingleErrorMapper();

    @Override
    public Object apply(Object o) {
        // The original goes to d3.a.a.d.p. u2.d.b_2.p receives only the wrapped throwable.
        Throwable throwable = (Throwable) o;
        d3.a.a.d.p(throwable);
        return u2.d.b_2.p(DateFormatter.wrapThrowable(throwable));
    }
}
