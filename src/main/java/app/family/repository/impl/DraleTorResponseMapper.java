package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.lang.reflect.Type;

import app.helpers.Helpers;

/**
 * Only the success check matters. On success it returns the same shared result as
 * MarkDraleTorDirtyMapper, but never sets the dirty flag.
 */
public final class DraleTorResponseMapper implements io.reactivex.functions.Function {

    public static final DraleTorResponseMapper INSTANCE = new DraleTorResponseMapper();

    @Override
    public final Object apply(Object obj) {
        retrofit2.Response<?> response = (retrofit2.Response<?>) obj;
        Type notificationListType = DraleTorRepository.notificationListType;
        boolean successful = response.isSuccessful();
        if (!successful) {
            RepositoryException exception = new RepositoryException(app.util.DateFormatter.errorFromResponse(response));
            return Helpers.errorResultF(
                    timber.log.Timber.asTree(),
                    exception,
                    exception);
        } else {
            return io.reactivex.Completable.complete();
        }
    }
}
