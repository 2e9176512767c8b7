/*
 * Handles the time-zone API response. A successful response with a body is stored as JSON under
 * PREFS_TIME_ZONE_INFO and completes; anything else fails with an UNKNOWN_ERROR
 * RepositoryException.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import retrofit2.Response;

public final class SaveTimeZoneFunction implements io.reactivex.functions.Function {
    public final FamilyApiRepository api;

    @Override
    public final Object apply(Object obj) {
        FamilyApiRepository api2 = this.api;
        Response apiResponse = (Response) obj;
        Objects.requireNonNull(api2);
        ParentalControlTimeZoneInfo parentalControlTimeZoneInfo = (ParentalControlTimeZoneInfo) apiResponse.body();
        // Retrofit gives a null body for unsuccessful responses, and a success may also have no
        // body, so both cases are rejected together.
        if (!apiResponse.isSuccessful() || parentalControlTimeZoneInfo == null) {
            return new io.reactivex.internal.operators.completable.CompletableError(new RepositoryException(ErrorType.UNKNOWN_ERROR));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the Completable can finish before the value is on disk.
        api2.prefs.edit().putString("PREFS_TIME_ZONE_INFO", api2.gson.toJson(parentalControlTimeZoneInfo)).apply();
        return io.reactivex.Completable.complete();
    }

    public SaveTimeZoneFunction(FamilyApiRepository familyApiRepository) {
        this.api = familyApiRepository;
    }
}
