/*
 * Error-resume function for Single chains. It logs the throwable as a warning, then fails with a
 * new RepositoryException built from DateFormatter.toErrorMessage of it, and every subscriber
 * receives that one instance.
 */
package app.family.devices;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class RepositoryErrorFunction implements io.reactivex.functions.Function {
    public static final RepositoryErrorFunction INSTANCE = new RepositoryErrorFunction();

    @Override
    public final Object apply(Object obj) {
        Throwable exception = (Throwable) obj;
        timber.log.Timber.w(exception);
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(DateFormatter.toErrorMessage(exception))));
    }
}
