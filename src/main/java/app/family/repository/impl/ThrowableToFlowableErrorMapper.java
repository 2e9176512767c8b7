package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ThrowableToFlowableErrorMapper implements io.reactivex.functions.Function {
    public static final ThrowableToFlowableErrorMapper INSTANCE = new ThrowableToFlowableErrorMapper();

    @Override
    public Object apply(Object o) {
        // The throwable is reduced to its message inside a RepositoryException. The original is
        // handed to Timber.w first.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getThrowableMessage(throwable));
        return new io.reactivex.internal.operators.maybe.MaybeError<>(throwable2);
    }
}
