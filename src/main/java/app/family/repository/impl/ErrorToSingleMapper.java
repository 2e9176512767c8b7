/*
 * Error handler for Completable chains. It logs the original throwable as a warning, then replaces
 * it with a RepositoryException carrying a generic message derived from it, emitted as a failing
 * Completable, and is shared through one stateless INSTANCE.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableError;

public final class ErrorToSingleMapper implements Function<Throwable, Completable>
{
    public static final ErrorToSingleMapper INSTANCE = new ErrorToSingleMapper();

    public ErrorToSingleMapper()
    {

    }

    @Override
    public Completable apply(Throwable throwable)
    {
        timber.log.Timber.w(throwable);
        Throwable exception = new RepositoryException(DateFormatter.getGenericErrorMessage(throwable));
        return new CompletableError(exception);
    }
}
