/*
 * Maps a Retrofit response to a Completable. On success it sets the repository's dirty-cache
 * preference to true and completes. On failure it returns the Helpers.errorResultF result around a
 * RepositoryException and leaves the flag alone.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

import retrofit2.Response;

public final class MarkDraleTorDirtyMapper implements io.reactivex.functions.Function {

    public final DraleTorRepository repository;

    public MarkDraleTorDirtyMapper(DraleTorRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object obj) {
        DraleTorRepository target = repository;
        Response response = (Response) obj;
        boolean successful = response.isSuccessful();
        if (!successful) {
            RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
            return Helpers.errorResultF(
                    timber.log.Timber.asTree(),
                    exception,
                    exception);
        } else {
            // The flag is written before the Completable completes, so work chained after it
            // already sees the flag set.
            target.setDirtyCache(true);
            return io.reactivex.Completable.complete();
        }
    }
}
