/*
 * Maps a Retrofit Response to a Completable; failures are converted by
 * AuthRepository.toRepositoryExceptionFromResponse, so that repository, not this class, chooses
 * the error.
 */
package app.family.devices;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ErrorMappingCompletable implements Function {

    public final AuthRepository errorHandler;

    public ErrorMappingCompletable(AuthRepository errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        Completable completable;
        // A successful response completes; any other fails with the mapped error.
        if (response.isSuccessful()) {
            completable = io.reactivex.Completable.complete();
        } else {
            // The conversion runs when apply runs, before the failing Completable is built, so an
            // exception thrown here leaves apply itself.
            Throwable error = errorHandler.toRepositoryExceptionFromResponse(response);
            completable = new io.reactivex.internal.operators.completable.CompletableError(error);
        }
        return completable;
    }
}
