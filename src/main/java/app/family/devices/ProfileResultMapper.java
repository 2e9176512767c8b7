/*
 * Maps a profile API response to a Maybe. A successful body is saved into the cached account and
 * then emitted, while an empty body or a failed status becomes a RepositoryException, and a 404 is
 * also posted on the repository's event bus.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import retrofit2.Response;

/**
 * Maps a profile API response to the updated profile, or to a failure.
 */
public final class ProfileResultMapper implements io.reactivex.functions.Function {

    public final ProfileRepositoryImpl repository;

    public ProfileResultMapper(final ProfileRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(final Object value) {
        Response response = (Response) value;
        io.reactivex.Maybe result;
        if (response.isSuccessful()) {
            Profile profile = (Profile) response.body();
            if (profile != null) {
                // andThen subscribes to the profile source only after ProfileSaveMapper's save
                // completes, so the profile is emitted only once stored; a failed save fails the
                // Maybe.
                result = repository.accountCache.get(null)
                        .flatMapCompletable(new ProfileSaveMapper(repository, profile))
                        .andThen(new io.reactivex.internal.operators.maybe.MaybeJust<>(profile));
            } else {
                RepositoryException error = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                result = new io.reactivex.internal.operators.maybe.MaybeError<>(error);
            }
        } else {
            RepositoryException error = new RepositoryException(b.l.e.x.h.l0(response));
            // the profile no longer exists on the server
            if (response.raw().code() == 404) {
                // The event is posted as soon as the response is mapped, before anyone subscribes
                // to the returned error.
                repository.eventBus.g(new app.model.result.ClientErrorException("PROFILE_DELETED"));
            }
            result = b.d.b.a.a.l(timber.log.Timber.asTree(), error, error);
        }
        return result;
    }
}
