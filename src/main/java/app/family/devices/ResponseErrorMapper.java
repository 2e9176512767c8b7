/*
 * Maps a Retrofit Response to a Completable that treats a successful response without a body the
 * same as a failed one, failing both with an UNKNOWN_ERROR RepositoryException; the shared
 * instance holds no state.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ResponseErrorMapper implements Function {
    public static final ResponseErrorMapper instance = new ResponseErrorMapper();

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        // Every failure uses this one type; the HTTP status code is never consulted, so for
        // example 404 and 500 give the same error.
        ErrorType errorType = ErrorType.UNKNOWN_ERROR;
        Completable completable;
        // Completes only for a successful response that carries a body.
        if (response.isSuccessful()) {
            if (response.body() != null) {
                completable = io.reactivex.Completable.complete();
            } else {
                RepositoryException error = new RepositoryException(errorType);
                completable = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
            }
        } else {
            RepositoryException error = new RepositoryException(errorType);
            completable = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return completable;
    }
}
