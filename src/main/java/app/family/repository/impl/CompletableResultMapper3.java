package app.family.repository.impl;

import app.util.DateFormatter;
import app.helpers.Helpers;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class CompletableResultMapper3 implements io.reactivex.functions.Function {
    public static final CompletableResultMapper3 INSTANCE = new CompletableResultMapper3();

    @Override
    public Object apply(Object o) {
        // Returns Completable.complete() when apiResponse.a() is true. Otherwise the response's error
        // message is wrapped and passed twice to Helpers.errorResultF.
        Response apiResponse = (Response) o;
        if (apiResponse.isSuccessful()) {
            return io.reactivex.Completable.complete();
        }
        RepositoryException throwable = new RepositoryException(DateFormatter.getErrorMessage(apiResponse));
        return Helpers.errorResultF(timber.log.Timber.asTree(), throwable, throwable);
    }
}
