/*
 * Shared, stateless error handler. It returns a MaybeError, so the chain ends with the wrapped
 * RepositoryException rather than the original throwable.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * The original throwable is passed to Timber.w before a RepositoryException replaces it.
 */
public final class LoggedErrorToSingleMapper implements io.reactivex.functions.Function {

    public static final LoggedErrorToSingleMapper INSTANCE = new LoggedErrorToSingleMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        Exception exception = new RepositoryException(b.l.e.x.h.k0(th));
        return new io.reactivex.internal.operators.maybe.MaybeError<>(exception);
    }
}
