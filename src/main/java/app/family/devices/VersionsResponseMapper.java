/*
 * Unwraps a Retrofit Response into a Single of its VersionsResponse body, so downstream code gets
 * either the body or a RepositoryException, never a raw response; the shared instance holds no
 * state.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.VersionsResponse;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class VersionsResponseMapper implements Function {
    public static final VersionsResponseMapper instance = new VersionsResponseMapper();

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        // Both failure paths use UNKNOWN_ERROR, so the status code of a failed response is not
        // kept in the error.
        ErrorType errorType = ErrorType.UNKNOWN_ERROR;
        io.reactivex.Single single;
        // Emits the body of a successful response; a failed or empty response becomes an error.
        if (response.isSuccessful()) {
            VersionsResponse body = (VersionsResponse) response.body();
            if (body == null) {
                RepositoryException error = new RepositoryException(errorType);
                // The error and Timber's tree go to b.d.b.a.a.j, whose Callable supplies the error
                // to SingleError.
                java.util.concurrent.Callable errorSupplier = b.d.b.a.a.j(timber.log.Timber.asTree(), error, error);
                single = new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
            } else {
                single = new io.reactivex.internal.operators.single.SingleJust<>(body);
            }
        } else {
            RepositoryException error = new RepositoryException(errorType);
            java.util.concurrent.Callable errorSupplier = b.d.b.a.a.j(timber.log.Timber.asTree(), error, error);
            single = new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
        }
        return single;
    }
}
