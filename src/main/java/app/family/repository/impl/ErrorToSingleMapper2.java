/*
 * Error handler typed for Maybe<Account> chains. It logs the throwable as a warning and turns it
 * into a RepositoryException with a generic message derived from it, emitted as a failing Maybe
 * rather than an empty one.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeError;

public final class ErrorToSingleMapper2 implements Function<Throwable, Maybe<Account>>
{
    public static final ErrorToSingleMapper2 INSTANCE = new ErrorToSingleMapper2();

    public ErrorToSingleMapper2()
    {

    }

    @Override
    public Maybe<Account> apply(Throwable throwable)
    {
        timber.log.Timber.w(throwable);
        Throwable exception = new RepositoryException(DateFormatter.getGenericErrorMessage(throwable));
        return new MaybeError<>(exception);
    }
}
