/*
 * Turns a Retrofit response for a circle category request into a Single of the first
 * CircleCategory it carries. A category is emitted only when the HTTP call succeeded, the body is
 * present, the body's own status field is 200 and its result list is non-empty. Each failing case
 * yields an error Single holding a RepositoryException with UNKNOWN_ERROR, built through
 * Helpers.errorResult together with the Timber tree.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import app.helpers.Helpers;

import com.dallenia.safepath.family.core.data.model.circle.CircleCategory;
import com.dallenia.safepath.family.core.data.model.circle.CircleUrlResponse;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class CircleCategoryExtractor implements io.reactivex.functions.Function {

    /**
     * Stateless, so one shared instance serves every call, such as the flatMap in
     * FamilyApiRepository.getCircleCategory.
     */
    public static final CircleCategoryExtractor INSTANCE = new CircleCategoryExtractor();

    @Override
    public final Object apply(Object obj) {

        Response response = (Response) obj;
        io.reactivex.Single single;
        ErrorType errorType = ErrorType.UNKNOWN_ERROR;
        // HTTP success alone is not enough: a successful response can still carry a non-200 status
        // inside its body, which the next checks reject.
        if (response.isSuccessful()) {
            CircleUrlResponse res = (CircleUrlResponse) response.body();
            if (res == null) {
                RepositoryException repositoryException = new RepositoryException(errorType);
                single = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException, repositoryException));
            } else if (res.getStatus() != 200) {
                RepositoryException repositoryException2 = new RepositoryException(errorType);
                single = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException2, repositoryException2));
            } else if (res.getResults() == null || res.getResults().isEmpty()) {
                RepositoryException repositoryException3 = new RepositoryException(errorType);
                single = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException3, repositoryException3));
            } else {
                // Only the first result is emitted and any further results are ignored. This
                // branch returns directly instead of going through the single variable.
                CircleCategory category = (CircleCategory) res.getResults().get(0);
                return io.reactivex.Single.just(category);
            }
        } else {
            RepositoryException repositoryException4 = new RepositoryException(errorType);
            single = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException4, repositoryException4));
        }
        return single;
    }
}
