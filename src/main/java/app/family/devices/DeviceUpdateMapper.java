/*
 * Turns a Retrofit response for a device request into a Maybe of the device, saving any device the
 * response carries. A successful body is saved and then emitted. For the current device with
 * location data, safe zones are checked against that location first. A 409 failure whose error
 * body parses as a device saves that device and then fails with the API error for code 4009. Every
 * other failure ends as an error Maybe from W0, including a 409 that cannot be parsed or parses to
 * null. A 404 also hands a DEVICE_DELETED event to the repository's eventBus before that.
 */
package app.family.devices;

import app.events.SafeZoneStorage;
import app.network.api.error.ApiErrorCode;
import app.network.api.error.ErrorType;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.exception.RequestErrorException;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class DeviceUpdateMapper implements Function {
    public final DeviceRepositoryImpl repository;

    public DeviceUpdateMapper(DeviceRepositoryImpl deviceRepositoryImpl) {
        repository = deviceRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Maybe result;
        retrofit2.Response it = (retrofit2.Response) obj;
        DeviceRepositoryImpl repository = this.repository;
        Objects.requireNonNull(repository);
        if(!it.isSuccessful())  {
            if(it.raw().code() == 409) {
                try  {
                    Gson gson = repository.gson;
                    com.google.gson.stream.JsonReader reader = gson.newJsonReader(it.errorBody().charStream());
                    Object fromJson = gson.fromJson(reader, Device.class);
                    // The body must hold nothing after the device (Gson's full-consumption check).
                    try {
                        if (fromJson != null && reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                            throw new JsonIOException("JSON document was not fully consumed.");
                        }
                    } catch (java.io.IOException e) {
                        throw new JsonIOException(e);
                    }
                    Device device = (Device) b.l.e.x.h.L1(Device.class).cast(fromJson);
                    if (device != null) {
                        // The error is emitted only after saveDevice completes. If the save fails,
                        // that failure reaches the subscriber instead of the 4009 error.
                        return repository.saveDevice(device).andThen(new io.reactivex.internal.operators.maybe.MaybeError(new RequestErrorException(ApiErrorCode.fromCode(4009))));
                    } else {
                        timber.log.Timber.e("Object in error response body is null. Return default error", new Object[0]);
                    }
                } catch (JsonIOException | JsonSyntaxException e) {
                    timber.log.Timber.e("Response code is %s, but failed to parse. Return default error: %s ", it.errorBody(), e);
                }
            }
            // This branch does not return. After handing over the event, a 404 still ends in the
            // error built just below.
            if(it.raw().code() == 404) {
                repository.eventBus.g(new app.model.result.ClientErrorException("DEVICE_DELETED"));
            }
            Throwable errorFromApiResponse = b.l.e.x.h.W0(it, repository.appConfig);
            timber.log.Timber.w(errorFromApiResponse);
            result = new io.reactivex.internal.operators.maybe.MaybeError(errorFromApiResponse);
        } else  {
            Device responseDevice = (Device) it.body();
            if (responseDevice != null) {
                // Safe zones are checked only when the response is for the udid this repository
                // holds as current and its data is location data.
                if (Objects.equals(repository.currentUdid, responseDevice.getUdid()) && responseDevice.getData() instanceof LocationData) {
                    SafeZoneStorage.checkSafeZones(((LocationData) responseDevice.getData()).getLocation());
                }
                io.reactivex.Maybe just = new io.reactivex.internal.operators.maybe.MaybeJust(responseDevice);
                // The device is emitted only after saveDevice completes. A save failure replaces
                // it with that error.
                return repository.saveDevice(responseDevice).andThen(just);
            } else {
                // A successful response with a null body is still treated as an error.
                RepositoryException e = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                result = new io.reactivex.internal.operators.maybe.MaybeError(e);
            }
        }
        return result;
    }
}
