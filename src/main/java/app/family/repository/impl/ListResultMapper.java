/*
 * Maps the HTTP response of a notification list request to a Flowable that emits the whole list as
 * one item. A 2xx reply with a body emits that list. A 2xx reply with no body fails with an
 * unknown-error RepositoryException logged as an error. Other statuses fail with a
 * RepositoryException built from the response and logged as a warning.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.DraleTorNotification;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.internal.operators.flowable.FlowableJust;
import retrofit2.Response;

import java.util.List;

public final class ListResultMapper implements Function<Response<List<DraleTorNotification>>, Flowable<List<DraleTorNotification>>>
{
    public static final ListResultMapper INSTANCE = new ListResultMapper();

    public ListResultMapper()
    {

    }

    @Override
    public Flowable<List<DraleTorNotification>> apply(Response<List<DraleTorNotification>> response)
    {
        if (response.isSuccessful())
        {
            final List<DraleTorNotification> list = response.body();
            // A null body on success, as with a 204 reply, is reported as an unknown error and not
            // as an empty list.
            if (list != null)
            {
                return new FlowableJust<>(list);
            } else
            {
                RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(exception);
                return new FlowableError<>(Functions.justCallable(exception));
            }
        } else
        {
            RepositoryException exception = new RepositoryException(DateFormatter.errorFromResponse(response));
            timber.log.Timber.w(exception);
            return new FlowableError<>(Functions.justCallable(exception));
        }
    }
}
