package app.family.repository.impl;

import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * The response body is ignored. Success maps to u2.d.f0.e.a.e.a, and failure becomes a
 * RepositoryException from DateFormatter.fromResponse.
 */
public final class ResultToCompletableMapper implements io.reactivex.functions.Function {
    public static final ResultToCompletableMapper INSTANCE = new ResultToCompletableMapper();

    @Override
    public final Object apply(Object obj) {
        u2.d.b_2 completableEmpty;
        Response apiResponse = (Response) obj;
        if (apiResponse.isSuccessful()) {
            completableEmpty = u2.d.f0.e.a.e.a;
        } else {
            RepositoryException repositoryException = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            completableEmpty = Helpers.errorResultF(timber.log.Timber.asTree(), repositoryException, repositoryException);
        }
        return completableEmpty;
    }
}
