/*
 * Maps an api Response to a Completable, for calls where only the status matters.
 */
package app.family.repository.impl;

import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * The response body is ignored. Success maps to Completable.complete(), and failure becomes a
 * RepositoryException from DateFormatter.fromResponse.
 */
public final class ResultToCompletableMapper implements io.reactivex.functions.Function {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final ResultToCompletableMapper INSTANCE = new ResultToCompletableMapper();

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Completable completableEmpty;
        // Any input that is not a retrofit2 Response throws ClassCastException.
        Response apiResponse = (Response) obj;
        if (apiResponse.isSuccessful()) {
            completableEmpty = io.reactivex.Completable.complete();
        } else {
            RepositoryException repositoryException = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            // The failure path goes through Helpers.errorResultF with the Timber tree, which
            // builds the error Completable.
            completableEmpty = Helpers.errorResultF(timber.log.Timber.asTree(), repositoryException, repositoryException);
        }
        return completableEmpty;
    }
}
