/*
 * Error-resume function for Single chains. It logs the throwable as a warning, then fails with a
 * new RepositoryException built from DateFormatter.toErrorMessage of it; justCallable hands that
 * one instance to every subscriber.
 */
package app.family.devices;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorWrapFunction implements io.reactivex.functions.Function {
    public static final ErrorWrapFunction INSTANCE = new ErrorWrapFunction();

    @Override
    public final Object apply(Object obj) {
        Throwable exception = (Throwable) obj;
        timber.log.Timber.w(exception);
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(DateFormatter.toErrorMessage(exception))));
    }
}
