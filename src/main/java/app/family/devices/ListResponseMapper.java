/*
 * Converts a Retrofit response into a Single list. A successful response with a non-null body
 * emits that body, and anything else fails with a RepositoryException built from the response.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.lang.reflect.Type;
import java.util.List;

import app.helpers.Helpers;

import retrofit2.Response;

/**
 * Maps a list response to a Single, or to a {@link RepositoryException} when there is no list.
 */
public final class ListResponseMapper implements io.reactivex.functions.Function<retrofit2.Response, io.reactivex.Single<List>> {
    public static final ListResponseMapper INSTANCE = new ListResponseMapper();

    @Override
    public io.reactivex.Single<List> apply(Response response) {
        Type listType = InternetUsageRepository.USAGE_LIST_TYPE;
        // An unsuccessful response counts as having no list even if it has a body, and a
        // successful response with a null body also takes the error path.
        List usages = response.isSuccessful() ? (List) response.body() : null;
        if (usages != null) {
            return new io.reactivex.internal.operators.single.SingleJust<>(usages);
        }
        final RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
        // The error Callable comes from Helpers.errorResult with the Timber tree, and SingleError
        // delivers it to subscribers as onError.
        final java.util.concurrent.Callable error = Helpers.errorResult(timber.log.Timber.asTree(), exception, exception);
        return new io.reactivex.internal.operators.single.SingleError<>(error);
    }
}
