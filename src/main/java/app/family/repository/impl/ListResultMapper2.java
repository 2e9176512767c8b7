package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import retrofit2.Response;

/**
 * A successful response's list is wrapped in FlowableJust. Only a null body becomes an error, so
 * an empty list does not.
 */
public final class ListResultMapper2 implements io.reactivex.functions.Function {
    public static final ListResultMapper2 INSTANCE = new ListResultMapper2();

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Flowable flowableError;
        Response apiResponse = (Response) obj;
        if (apiResponse.isSuccessful()) {
            List list = (List) apiResponse.body();
            if (list != null) {
                int bufferSize = io.reactivex.Flowable.bufferSize();
                flowableError = new io.reactivex.internal.operators.flowable.FlowableJust<>(list);
            } else {
                // A null body gives UNKNOWN_ERROR and is passed to Timber.e.
                ErrorType errorType = ErrorType.UNKNOWN_ERROR;
                RepositoryException repositoryException = new RepositoryException(errorType);
                timber.log.Timber.e(repositoryException);
                int bufferSize = io.reactivex.Flowable.bufferSize();
                flowableError = new io.reactivex.internal.operators.flowable.FlowableError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException));
            }
        } else {
            // A failed response goes to Timber.w, not .e, before becoming the error.
            RepositoryException repositoryException2 = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            timber.log.Timber.w(repositoryException2);
            int bufferSize = io.reactivex.Flowable.bufferSize();
            flowableError = new io.reactivex.internal.operators.flowable.FlowableError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException2));
        }
        return flowableError;
    }
}
