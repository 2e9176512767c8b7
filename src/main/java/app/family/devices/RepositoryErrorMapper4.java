/*
 * Maps any Throwable to a failed Single. Its error is a RepositoryException built from what k0
 * returns for that throwable, passed through Helpers.errorResult with the Timber tree.
 */
package app.family.devices;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.exception.RepositoryException;


public final class RepositoryErrorMapper4 implements io.reactivex.functions.Function {
    public static final RepositoryErrorMapper4 INSTANCE = new RepositoryErrorMapper4();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        RepositoryException exception = new RepositoryException(b.l.e.x.h.k0(th));
        java.util.concurrent.Callable errorValue = Helpers.errorResult(timber.log.Timber.asTree(), exception, exception);
        return new io.reactivex.internal.operators.single.SingleError<>(errorValue);
    }
}
