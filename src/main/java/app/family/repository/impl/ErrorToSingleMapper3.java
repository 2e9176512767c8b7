package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Behaves like LoggedErrorToSingleMapper: the throwable goes to Timber.w, then a
 * RepositoryException result is returned.
 */
public final class ErrorToSingleMapper3 implements io.reactivex.functions.Function {

    public static final ErrorToSingleMapper3 INSTANCE = new ErrorToSingleMapper3();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        Exception exception = new RepositoryException(b.l.e.x.h.k0(th));
        return new io.reactivex.internal.operators.maybe.MaybeError<>(exception);
    }
}
