/*
 * Maps a Retrofit Response to a Completable for DeviceRepositoryImpl: a success completes, and a
 * failure wraps the ErrorType that b.l.e.x.h.l0 picks for the response in a RepositoryException.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class RepositoryErrorMapper2 implements Function {

    public final DeviceRepositoryImpl store;

    public RepositoryErrorMapper2(DeviceRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        Completable completable;
        if (response.isSuccessful()) {
            completable = io.reactivex.Completable.complete();
        } else {
            RepositoryException error = new RepositoryException(b.l.e.x.h.l0(response));
            // The error and Timber's tree are handed to b.d.b.a.a.k, whose Completable is returned
            // for the failure.
            completable = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return completable;
    }
}
