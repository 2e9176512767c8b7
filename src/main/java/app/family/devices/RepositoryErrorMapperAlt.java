package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import u2.d.b_2;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Same logic as RepositoryErrorMapper2. Keep the two in step, or the same response will map to
 * different errors.
 */
public final class RepositoryErrorMapperAlt implements Function {

    public final DeviceRepositoryImpl store;

    public RepositoryErrorMapperAlt(DeviceRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        Response response = (Response) obj;
        b_2 completable;
        if (response.isSuccessful()) {
            completable = u2.d.f0.e.a.e.a;
        } else {
            RepositoryException error = new RepositoryException(b.l.e.x.h.l0(response));
            completable = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return completable;
    }
}
