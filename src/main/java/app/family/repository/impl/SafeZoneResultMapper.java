/*
 * Maps the HTTP response of a safe zone request to a Maybe. A 2xx reply with a body emits that
 * zone. A 2xx reply with no body fails with an unknown-error RepositoryException logged at error
 * level. Other statuses become a RepositoryException built from the response and passed to
 * Helpers.errorResultG with the Timber tree.
 */
package app.family.repository.impl;

import app.helpers.Helpers;
import app.network.api.error.ErrorType;
import app.util.DateFormatter;
import com.dallenia.safepath.family.core.data.model.SafeZone;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeError;
import io.reactivex.internal.operators.maybe.MaybeJust;
import retrofit2.Response;

public final class SafeZoneResultMapper implements Function<Response<SafeZone>, Maybe<SafeZone>>
{
    public static final SafeZoneResultMapper INSTANCE = new SafeZoneResultMapper();

    public SafeZoneResultMapper()
    {

    }

    @Override
    public Maybe<SafeZone> apply(Response<SafeZone> response)
    {
        if (response.isSuccessful())
        {
            final SafeZone safeZone = response.body();
            if (safeZone != null)
            {
                MaybeJust<SafeZone> single = new MaybeJust<>(safeZone);
                return single;
            } else
            {
                // A missing body fails the Maybe instead of completing it empty, so callers cannot
                // mistake it for a missing zone.
                RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(exception);
                return new MaybeError<>(exception);
            }
        } else
        {
            RepositoryException exception = new RepositoryException(DateFormatter.errorFromResponse(response));
            return Helpers.errorResultG(timber.log.Timber.asTree(), exception, exception);
        }
    }
}
