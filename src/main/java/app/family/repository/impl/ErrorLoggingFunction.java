/*
 * Maps an error into a Single that fails with a RepositoryException, for streams that resume on
 * error with a Single.
 */
package app.family.repository.impl;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Hands the Throwable to Timber.w, then returns a RepositoryException built from
 * DateFormatter.fromThrowable in its place.
 */
public final class ErrorLoggingFunction implements io.reactivex.functions.Function {
    /**
     * Holds no state, so this one shared instance can serve every stream.
     */
    public static final ErrorLoggingFunction INSTANCE = new ErrorLoggingFunction();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        RepositoryException repositoryException = new RepositoryException(DateFormatter.fromThrowable(th));
        // The exception is returned through a callable, so the SingleError gives the same instance
        // to each subscriber.
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException));
    }
}
