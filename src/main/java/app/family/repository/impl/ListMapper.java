/*
 * Converts a Retrofit response into a one-item Flowable of its list body, or into an error
 * Flowable holding a RepositoryException.
 */
package app.family.repository.impl;

import app.util.DateFormatter;
import app.network.api.error.ErrorType;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

public final class ListMapper implements io.reactivex.functions.Function {
    public static final ListMapper INSTANCE = new ListMapper();

    @Override
    public Object apply(Object o) {
        Response apiResponse = (Response) o;
        if (apiResponse.isSuccessful()) {
            List data = (List) apiResponse.body();
            // An empty list is still emitted as a normal item; only a null body becomes an
            // UNKNOWN_ERROR, logged at error level.
            if (data == null) {
                RepositoryException throwable = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                timber.log.Timber.e(throwable);
                java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable);
                return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
            }
            return new io.reactivex.internal.operators.flowable.FlowableJust<>(data);
        }
        // A failed response takes the message DateFormatter extracts from it and is logged as a
        // warning.
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getErrorMessage(apiResponse));
        timber.log.Timber.w(throwable2);
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(throwable2);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }

}
