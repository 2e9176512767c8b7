/*
 * Converts a Retrofit response into a one-item Flowable of LinkedAccountDetails, or into an error
 * Flowable holding a RepositoryException.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class LinkedAccountMapper implements io.reactivex.functions.Function {
    public static final LinkedAccountMapper INSTANCE = new LinkedAccountMapper();

    @Override
    public Object apply(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            LinkedAccountDetails details = (LinkedAccountDetails) response.body();
            // A successful response with no body has nothing to emit, so it becomes an
            // UNKNOWN_ERROR and is logged at error level.
            if (details == null) {
                RepositoryException throwable = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(throwable);
                // justCallable hands the same exception instance to every subscriber.
                java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
                return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
            }
            return new io.reactivex.internal.operators.flowable.FlowableJust<>(details);
        }
        // A failed response takes the message DateFormatter extracts from it and is logged only as
        // a warning.
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getErrorMessage(response));
        timber.log.Timber.w(throwable2);
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable2);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }
}
