/*
 * Error handler for the stored account read. It logs the throwable as a warning and emits a
 * RepositoryException with a generic message as a failing Flowable. AccountRepository.get attaches
 * it, so malformed JSON in preferences surfaces as a repository error.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;

public final class UnknownErrorMapper implements Function<Throwable, Flowable<Account>>
{
    public static final UnknownErrorMapper INSTANCE = new UnknownErrorMapper();

    public UnknownErrorMapper()
    {

    }

    @Override
    public Flowable<Account> apply(Throwable throwable)
    {
        timber.log.Timber.w(throwable);
        Throwable exception = new RepositoryException(DateFormatter.getGenericErrorMessage(throwable));
        return new FlowableError<>(Functions.justCallable(exception));
    }
}
