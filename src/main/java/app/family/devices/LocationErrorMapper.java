/*
 * Maps a Retrofit response to a Completable. A successful response completes. Any other becomes
 * the Completable that k builds from a Timber tree and a RepositoryException wrapping the value l0
 * derives from the response.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit2.Response;

public final class LocationErrorMapper implements Function {
    public final  LegalDocumentRepositoryImpl repository;

    public LocationErrorMapper(LegalDocumentRepositoryImpl legalDocumentRepositoryImpl) {
        this.repository = legalDocumentRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
         Completable value;
        LegalDocumentRepositoryImpl repository = this.repository;
         Response it = (Response) obj;
        Objects.requireNonNull(repository);
        // Only the success flag is checked; the response body is never read.
        if (it.isSuccessful()) {
            value = io.reactivex.Completable.complete();
        } else {
            RepositoryException error = new RepositoryException(b.l.e.x.h.l0(it));

            value = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return value;
    }
}
