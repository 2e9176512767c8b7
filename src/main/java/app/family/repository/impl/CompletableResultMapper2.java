/*
 * Maps a Retrofit response to a Maybe. On success the Maybe completes empty and any body is
 * discarded. A failed response returns the Helpers.errorResultG result wrapping a
 * RepositoryException.
 */
package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.helpers.Helpers;

import retrofit2.Response;

public final class CompletableResultMapper2 implements io.reactivex.functions.Function {

    public static final CompletableResultMapper2 INSTANCE = new CompletableResultMapper2();

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        boolean successful = response.isSuccessful();
        if (!successful) {
            RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
            return Helpers.errorResultG(
                    timber.log.Timber.asTree(),
                    exception,
                    exception);
        } else {
            return io.reactivex.Maybe.empty();
        }
    }
}
