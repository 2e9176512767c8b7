/*
 * Turns a Retrofit Response into a Completable: a success completes, and any failure becomes a
 * RepositoryException whose ErrorType depends on the HTTP status code.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ConflictErrorMapper implements Function {

    public final AuthRepository errorHandler;

    public ConflictErrorMapper(AuthRepository errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        Completable completable;
        if (response.isSuccessful()) {
            completable = io.reactivex.Completable.complete();
        } else {
            // HTTP 409 and 412 have dedicated error types.
            int code = response.raw().code();
            // Worked cases: status 409 gives ACCOUNT_ALREADY_REGISTERED, 412 gives
            // INVALID_PHONE_NUMBER, and any other code, such as 500, takes its type from
            // b.l.e.x.h.l0(response).
            ErrorType errorType = code != 409 ? code != 412 ? b.l.e.x.h.l0(response) : ErrorType.INVALID_PHONE_NUMBER : ErrorType.ACCOUNT_ALREADY_REGISTERED;
            RepositoryException error = new RepositoryException(errorType);
            // The error and Timber's tree are handed to b.d.b.a.a.k, whose Completable is
            // returned.
            completable = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return completable;
    }
}
