package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.Completable;

import retrofit2.Response;

/**
 * Map device registration API response to task completion or a failure.
 */
public final class DeviceRegistrationMapper2 implements io.reactivex.functions.Function {

    public final ResponseHandler service;

    public DeviceRegistrationMapper2(final ResponseHandler service) {
        this.service = service;
    }

    @Override
    public Object apply(final Object x) {
        Completable target;
        Response response = (Response) x;
        if (response.isSuccessful()) {
            target = io.reactivex.Completable.complete();
        } else {
            ErrorType type;
            RepositoryException error;
            // Registration gives 412, 409 and 403 their own error types. Any other failure status
            // falls back to the general mapping, so a case added here overrides it only for
            // registration.
            switch (response.raw().code()) {
            case 412:
                type = ErrorType.INVALID_PHONE_NUMBER;
                break;
            case 409:
                type = ErrorType.DEVICE_ALREADY_REGISTERED;
                break;
            case 403:
                type = ErrorType.INVALID_OTP;
                break;
            default:
                type = b.l.e.x.h.l0(response);
                break;
            }

            error = new RepositoryException(type);
            target = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return target;
    }
}
