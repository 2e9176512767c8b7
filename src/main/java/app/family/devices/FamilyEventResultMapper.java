/*
 * Maps a Retrofit response carrying a FamilyEvent to a Maybe. A failed HTTP call becomes the
 * Throwable W0 produces from the response and the repository's sessionProvider, logged as a
 * warning. A successful call with no body becomes a RepositoryException with UNKNOWN_ERROR. The
 * Maybe always either emits or errors and never completes empty.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

public final class FamilyEventResultMapper implements io.reactivex.functions.Function {
    public final FamilyEventRepositoryImpl repository;

    public FamilyEventResultMapper(FamilyEventRepositoryImpl familyEventRepositoryImpl) {
        this.repository = familyEventRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {

        FamilyEventRepositoryImpl repository = this.repository;
        Response response = (Response) obj;
        if (!response.isSuccessful()) {
            // The repository is read only for its sessionProvider, which W0 receives along with
            // the response.
            Throwable error = b.l.e.x.h.W0(response, repository.sessionProvider);
            timber.log.Timber.w(error);
            return new io.reactivex.internal.operators.maybe.MaybeError<>(error);
        }
        FamilyEvent result = (FamilyEvent) response.body();
        return result != null ? new io.reactivex.internal.operators.maybe.MaybeJust<>(result) : new io.reactivex.internal.operators.maybe.MaybeError<>(new RepositoryException(ErrorType.UNKNOWN_ERROR));
    }
}
