/*
 * Converts a Retrofit response into a one-item Flowable of its Profile body, or into an error
 * Flowable holding a RepositoryException.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class ProfileMapper implements io.reactivex.functions.Function {
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    @Override
    public Object apply(Object o) {
        Response apiResponse = (Response) o;
        if (apiResponse.isSuccessful()) {
            Profile data = (Profile) apiResponse.body();
            // Only a non-null body is emitted; a successful but empty response falls through to an
            // UNKNOWN_ERROR.
            if (data != null) {
                return new io.reactivex.internal.operators.flowable.FlowableJust<>(data);
            }
            RepositoryException throwable = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            // Unlike LinkedAccountMapper and ListMapper, a missing body here is logged with
            // Timber.w, not Timber.e.
            timber.log.Timber.w(throwable);
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
            return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
        }
        // A failed response takes the message DateFormatter extracts from it, and the same
        // instance goes to the log and into the error Flowable.
        RepositoryException throwable = new RepositoryException(DateFormatter.getErrorMessage(apiResponse));
        timber.log.Timber.w(throwable);
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }
}
