package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ThrowableToObservableMapper implements io.reactivex.functions.Function {
    public static final ThrowableToObservableMapper INSTANCE = new ThrowableToObservableMapper();

    @Override
    public Object apply(Object o) {
        // Only the message survives in the new RepositoryException. The original throwable itself
        // goes to Timber.w.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getThrowableMessage(throwable));
        return new io.reactivex.internal.operators.maybe.MaybeError<>(throwable2);
    }
}
