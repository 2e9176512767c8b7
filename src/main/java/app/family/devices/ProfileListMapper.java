/*
 * Maps a Retrofit internet usage list response to a Maybe. A successful body is emitted, a
 * successful null body gives an empty Maybe, and a failure becomes a RepositoryException error. On
 * a 404 the mapper also passes a PROFILE_DELETED ClientErrorException to the repository's
 * zoneProvider.g before returning that error.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.model.result.ClientErrorException;

import app.helpers.Helpers;

import java.util.List;

import retrofit2.Response;

/**
 * Maps a list response to a Maybe; on failure reports a deleted profile when the server answers 404.
 */
public final class ProfileListMapper implements io.reactivex.functions.Function<retrofit2.Response, io.reactivex.Maybe<List<com.dallenia.safepath.family.core.data.model.InternetUsageItem>>> {

    public final InternetUsageRepository profileRepository;

    public ProfileListMapper(InternetUsageRepository profileRepository){
        this.profileRepository = profileRepository;
    }

    @Override
    public io.reactivex.Maybe apply(Response response) {
        if (response.isSuccessful()) {
            List profiles = (List) response.body();
            // A null body here is not an error, unlike in ListResponseMapper. Downstream sees
            // completion with no value.
            return profiles != null ? new io.reactivex.internal.operators.maybe.MaybeJust<>(profiles) : io.reactivex.Maybe.empty();
        } else {
            RepositoryException exception = new RepositoryException(b.l.e.x.h.l0(response));
            // raw().code() is the HTTP status. On 404 the PROFILE_DELETED report is sent, and the
            // error below is still returned afterwards.
            if (response.raw().code() == 404){
                profileRepository.zoneProvider.g(new ClientErrorException("PROFILE_DELETED"));
            }
            return Helpers.errorResultG(timber.log.Timber.asTree(), exception, exception);
        }
    }
}
