/*
 * Converts a Retrofit Response into a Completable. A successful response completes. Any other
 * response becomes a RepositoryException carrying an ErrorType, which Helpers.errorResultF turns
 * into the returned Completable together with Timber's logging tree.
 */
package app.family.devices;

import app.helpers.Helpers;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import io.reactivex.Completable;

import retrofit2.Response;

public final class ResponseErrorMapper2 implements io.reactivex.functions.Function {
    public static final ResponseErrorMapper2 INSTANCE = new ResponseErrorMapper2();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Completable result;
        Response apiResponse = (Response) obj;
        if (apiResponse.isSuccessful()) {
            result = io.reactivex.Completable.complete();
        } else {
            ErrorType errorType;
            // An HTTP 403 status on the raw response always maps to FORBIDDEN. Every other failing
            // status takes its ErrorType from b.l.e.x.h.l0.
            if (apiResponse.raw().code() == 403) {
                errorType = ErrorType.FORBIDDEN;
            } else {
                errorType = b.l.e.x.h.l0(apiResponse);
            }
            RepositoryException exception = new RepositoryException(errorType);
            result = Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception);
        }
        return result;
    }
}
