/*
 * Maps a Retrofit Response to a Completable for DeviceRepositoryImpl, completing on success and
 * failing otherwise with a RepositoryException built from b.l.e.x.h.l0(response).
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class RepositoryErrorMapperAlt implements Function {

    public final DeviceRepositoryImpl store;

    public RepositoryErrorMapperAlt(DeviceRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        Completable completable;
        if (response.isSuccessful()) {
            completable = io.reactivex.Completable.complete();
        } else {
            // Unlike ConflictErrorMapper, no status code gets its own ErrorType here; every
            // failure goes through b.l.e.x.h.l0.
            RepositoryException error = new RepositoryException(b.l.e.x.h.l0(response));
            completable = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return completable;
    }
}
