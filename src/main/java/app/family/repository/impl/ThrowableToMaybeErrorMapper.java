package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ThrowableToMaybeErrorMapper implements io.reactivex.functions.Function {
    public static final ThrowableToMaybeErrorMapper INSTANCE = new ThrowableToMaybeErrorMapper();

    @Override
    public Object apply(Object o) {
        // Any throwable becomes a RepositoryException holding only its message. The original is
        // passed to Timber.w before conversion.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getThrowableMessage(throwable));
        return new io.reactivex.internal.operators.maybe.MaybeError<>(throwable2);
    }
}
