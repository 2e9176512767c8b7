/*
 * Error handler for device list streams. It logs the incoming throwable as a warning, then
 * replaces it with a RepositoryException whose message comes from
 * DateFormatter.getGenericErrorMessage, emitted through a failing Flowable, and one stateless
 * INSTANCE serves all callers.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;

import java.util.List;

public final class ThrowableErrorMapper implements Function<Throwable, Flowable<List<Device>>>
{
    public static final ThrowableErrorMapper INSTANCE = new ThrowableErrorMapper();

    public ThrowableErrorMapper()
    {

    }

    @Override
    public Flowable<List<Device>> apply(Throwable throwable)
    {
        timber.log.Timber.w(throwable);
        Throwable exception = new RepositoryException(DateFormatter.getGenericErrorMessage(throwable));
        return new FlowableError<>(Functions.justCallable(exception));
    }
}
