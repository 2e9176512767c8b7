/*
 * Rx function that logs a Throwable as a warning and returns a failed Completable whose
 * RepositoryException carries the ErrorType that DateFormatter.toErrorType derives from that
 * Throwable.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.util.DateFormatter;

import timber.log.Timber;

public final class RepositoryErrorMapper3 implements io.reactivex.functions.Function {

    public static final RepositoryErrorMapper3 INSTANCE = new RepositoryErrorMapper3();

    @Override
    public final Object apply(Object object) {
        Throwable error = (Throwable) object;
        Timber.w(error);
        return new io.reactivex.internal.operators.completable.CompletableError(new RepositoryException(DateFormatter.toErrorType(error)));
    }
}
