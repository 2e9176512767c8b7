/*
 * Reduces a Retrofit response to a Completable: any 2xx code completes and the body is ignored.
 * Every other code, for example 404 or 500, becomes the same RepositoryException with
 * UNKNOWN_ERROR, so the status is not passed on.
 */
package app.family.devices;

import app.helpers.Helpers;
import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class ResultToCompletable implements io.reactivex.functions.Function {
    public static final ResultToCompletable INSTANCE = new ResultToCompletable();

    @Override
    public final Object apply(Object obj) {
        Response apiResponse = (Response) obj;
        if (apiResponse.isSuccessful()) {
            return io.reactivex.Completable.complete();
        }
        RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        return Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception);
    }
}
