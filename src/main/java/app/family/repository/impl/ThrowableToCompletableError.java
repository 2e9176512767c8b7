package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

/**
 * Wraps any throwable in a RepositoryException. Unlike LoggedErrorToSingleMapper, it never passes
 * the original to Timber.w itself.
 */
public final class ThrowableToCompletableError implements io.reactivex.functions.Function {

    public static final ThrowableToCompletableError INSTANCE = new ThrowableToCompletableError();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        RepositoryException exception = new RepositoryException(b.l.e.x.h.k0(th));
        return Helpers.errorResultG(
                timber.log.Timber.asTree(),
                exception,
                exception);
    }
}
