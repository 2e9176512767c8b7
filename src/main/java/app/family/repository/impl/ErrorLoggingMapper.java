/*
 * The Flowable counterpart of ErrorLoggingFunction, for streams that resume on error with a
 * Flowable.
 */
package app.family.repository.impl;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Wraps the error like ErrorLoggingFunction does, but returns the RepositoryException inside
 * FlowableError.
 */
public final class ErrorLoggingMapper implements io.reactivex.functions.Function {
    /**
     * Holds no state, so one shared instance is reused everywhere.
     */
    public static final ErrorLoggingMapper INSTANCE = new ErrorLoggingMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        RepositoryException repositoryException = new RepositoryException(DateFormatter.fromThrowable(th));
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // Each subscriber receives the same RepositoryException instance, because the callable
        // returns the one object built above.
        return new io.reactivex.internal.operators.flowable.FlowableError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException));
    }
}
