/*
 * Turns the HTTP response of a device bind into a Single of the bound Device. A successful
 * response with a body runs three steps in order: delete the local record for the udid given at
 * construction, save the returned device, then emit it. A successful response with no body, or an
 * unsuccessful response, gives a Single that fails with a RepositoryException.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class DeviceBindMapper implements Function {
    public final DeviceRepositoryImpl repository;
    public final String udid;

    public DeviceBindMapper(DeviceRepositoryImpl deviceRepositoryImpl, String str) {
        this.repository = deviceRepositoryImpl;
        this.udid = str;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        DeviceRepositoryImpl repository = this.repository;
        Response response = (Response) obj;
        io.reactivex.Single single;
        if (response.isSuccessful()) {
            Device body = (Device) response.body();
            if (body != null) {
                // This placeholder carries only the udid, so the delete targets the old record by
                // that id; andThen starts saveDevice only after deleteDevice completes, and a
                // failure in either step fails the Single before body is emitted.
                Device device = new Device();
                device.setUdid(this.udid);
                single = repository.deleteDevice(device, true).andThen(repository.saveDevice(body)).andThen(new io.reactivex.internal.operators.single.SingleJust<>(body));
            } else {
                RepositoryException e = new RepositoryException(ErrorType.UNKNOWN_ERROR);
                java.util.concurrent.Callable errorCallable = b.d.b.a.a.j(timber.log.Timber.asTree(), e, e);
                single = new io.reactivex.internal.operators.single.SingleError<>(errorCallable);
            }
        } else {
            // Here the error type comes from the response itself through b.l.e.x.h.l0, whereas a
            // successful response with no body falls back to UNKNOWN_ERROR.
            RepositoryException e = new RepositoryException(b.l.e.x.h.l0(response));
            java.util.concurrent.Callable errorCallable = b.d.b.a.a.j(timber.log.Timber.asTree(), e, e);
            single = new io.reactivex.internal.operators.single.SingleError<>(errorCallable);
        }
        return single;
    }
}
