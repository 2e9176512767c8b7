/*
 * Error handler for Maybe<Void> chains. It logs the throwable as a warning and re-emits it as a
 * RepositoryException with a generic message derived from it, so the Maybe fails rather than
 * completing empty, and is shared as one stateless INSTANCE.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeError;

public final class RepositoryErrorMapper implements Function<Throwable, Maybe<Void>>
{
    public static final RepositoryErrorMapper INSTANCE = new RepositoryErrorMapper();

    public RepositoryErrorMapper()
    {
    }

    @Override
    public Maybe<Void> apply(Throwable throwable)
    {
        timber.log.Timber.w(throwable);
        Throwable exception = new RepositoryException(DateFormatter.getGenericErrorMessage(throwable));
        return new MaybeError<>(exception);
    }
}
