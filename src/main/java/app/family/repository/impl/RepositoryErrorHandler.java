/*
 * Error handler for family event list streams. It converts any throwable into a
 * RepositoryException with a generic message and emits it as a failing Flowable.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;

import java.util.List;

public final class RepositoryErrorHandler implements Function<Throwable, Flowable<List<FamilyEvent>>>
{
    public final FamilyEventRepository repository;

    public RepositoryErrorHandler(FamilyEventRepository familyEventRepository)
    {
        this.repository = familyEventRepository;
    }

    @Override
    public Flowable<List<FamilyEvent>> apply(Throwable throwable)
    {
        // Unlike the sibling error mappers, this one logs the wrapped exception rather than the
        // original throwable.
        RepositoryException exception = new RepositoryException(DateFormatter.getGenericErrorMessage(throwable));
        timber.log.Timber.w(exception);
        return new FlowableError<>(Functions.justCallable(exception));
    }
}
