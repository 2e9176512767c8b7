/*
 * Rx function that unwraps a Retrofit Response into a Single of its FileUrl body, or into a Single
 * that fails with a RepositoryException of UNKNOWN_ERROR.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.FileUrl;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

import retrofit2.Response;

public final class FileUrlMapper implements io.reactivex.functions.Function {

    public static final FileUrlMapper INSTANCE = new FileUrlMapper();

    @Override
    public final Object apply(Object object) {
        io.reactivex.Single single;
        Response resultWrapper = (Response) object;
        FileUrl fileUrl = (FileUrl) resultWrapper.body();
        // Both checks are needed: a successful response with a null body and any unsuccessful
        // response both end in the UNKNOWN_ERROR failure.
        if (resultWrapper.isSuccessful() && fileUrl != null) {
            single = new io.reactivex.internal.operators.single.SingleJust<>(fileUrl);
        } else {
            Throwable error = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            // justCallable hands the same exception instance to every subscriber of the error
            // Single.
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
            single = new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
        }
        return single;
    }
}
