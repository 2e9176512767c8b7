/*
 * Maps a Retrofit Response to a Completable that completes on success and otherwise fails with a
 * RepositoryException; the shared instance holds no state.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class EmptyResponseMapper implements Function {
    public static final EmptyResponseMapper instance = new EmptyResponseMapper();

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        Completable completable;
        if (response.isSuccessful()) {
            completable = io.reactivex.Completable.complete();
        } else {
            // The exception is built from the whole response, not from an ErrorType.
            RepositoryException error = new RepositoryException(response);
            completable = new io.reactivex.internal.operators.completable.CompletableError(error);
        }
        return completable;
    }
}
