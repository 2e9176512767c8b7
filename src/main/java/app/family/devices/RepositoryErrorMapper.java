/*
 * Singleton that wraps any throwable in a RepositoryException, using the error type b.l.e.x.h.k0
 * returns for it. It answers with a Single that fails with that exception.
 */
package app.family.devices;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class RepositoryErrorMapper implements io.reactivex.functions.Function {
    public static final RepositoryErrorMapper INSTANCE = new RepositoryErrorMapper();

    @Override
    public final Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        RepositoryException ex = new RepositoryException(b.l.e.x.h.k0(throwable));
        java.util.concurrent.Callable error = Helpers.errorResult(timber.log.Timber.asTree(), ex, ex);
        return new io.reactivex.internal.operators.single.SingleError<>(error);
    }
}
