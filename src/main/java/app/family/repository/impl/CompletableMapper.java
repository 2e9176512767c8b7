package app.family.repository.impl;

import app.util.DateFormatter;
import app.helpers.Helpers;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * Returns Completable.complete() whenever response.a() is true. Any other response becomes a
 * RepositoryException carrying the response's error message.
 */
public final class CompletableMapper implements io.reactivex.functions.Function {
    public static final CompletableMapper INSTANCE = new CompletableMapper();

    @Override
    public Object apply(Object o) {
        Response response = (Response) o;
        if (response.isSuccessful()) {
            return io.reactivex.Completable.complete();
        }
        RepositoryException throwable = new RepositoryException(DateFormatter.getErrorMessage(response));
        return Helpers.errorResultF(timber.log.Timber.asTree(), throwable, throwable);
    }
}
