/*
 * Turns a Retrofit response into a Completable that completes on a 2xx status and otherwise fails
 * with the error the auth repository derives from the response.
 */
package app.family.devices;

import io.reactivex.Completable;

import retrofit2.Response;

/**
 * Maps an API response to task completion or to the repository's error.
 */
public final class ErrorCompletableMapper implements io.reactivex.functions.Function {

    public final AuthRepository repository;

    public ErrorCompletableMapper(final AuthRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(final Object value) {
        Response response = (Response) value;
        Completable result;
        if (response.isSuccessful()) {
            result = io.reactivex.Completable.complete();
        } else {
            // The error is built eagerly, when the response is mapped, not when the Completable is
            // subscribed.
            Throwable error = repository.toRepositoryExceptionFromResponse(response);
            result = new io.reactivex.internal.operators.completable.CompletableError(error);
        }
        return result;
    }
}
