/*
 * Handles a log-upload response. On success it records the current UTC time in milliseconds under
 * PREFS_LAST_LOGS_UPLOAD and completes; otherwise it reports an UNKNOWN_ERROR RepositoryException
 * through Helpers.errorResultF.
 */
package app.family.devices;

import app.di.provider.UtcClock;
import app.helpers.Helpers;
import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import retrofit2.Response;

public final class UploadLogsPrefsFunction implements io.reactivex.functions.Function {
    public final FamilyApiRepository api;

    @Override
    public final Object apply(Object obj) {
        FamilyApiRepository api2 = this.api;
        Response apiResponse = (Response) obj;
        Objects.requireNonNull(api2);
        // Only the HTTP status is checked and the body is ignored, so an empty success still
        // updates the timestamp.
        if (apiResponse.isSuccessful()) {
            api2.prefs.edit().putLong("PREFS_LAST_LOGS_UPLOAD", UtcClock.Companion.currentTimeMillis()).apply();
            return io.reactivex.Completable.complete();
        }
        RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        return Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception);
    }

    public UploadLogsPrefsFunction(FamilyApiRepository familyApiRepository) {
        this.api = familyApiRepository;
    }
}
