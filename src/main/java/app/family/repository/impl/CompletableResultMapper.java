/*
 * Maps a body-less HTTP response to a Completable. Any 2xx status completes at once, and anything
 * else becomes a RepositoryException built from the response, with one stateless INSTANCE shared
 * by all callers.
 */
package app.family.repository.impl;

import app.helpers.Helpers;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import retrofit2.Response;

public final class CompletableResultMapper implements Function<Response<Void>, Completable>
{
    public static final CompletableResultMapper INSTANCE = new CompletableResultMapper();

    public CompletableResultMapper()
    {

    }

    @Override
    public Completable apply(Response<Void> response)
    {
        if (response.isSuccessful())
        {
            return CompletableEmpty.INSTANCE;
        } else
        {
            RepositoryException exception = new RepositoryException(DateFormatter.errorFromResponse(response));
            // The error is passed to Helpers.errorResultF together with the Timber tree, which
            // yields the failing Completable.
            return Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception);
        }
    }
}
