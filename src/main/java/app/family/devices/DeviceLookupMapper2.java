/*
 * Looks up the udid given at construction in an Account's devices map and returns a Single that
 * emits that device, or fails with a RepositoryException of UNKNOWN_ERROR when none is found.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

import io.reactivex.functions.Function;

public final class DeviceLookupMapper2 implements Function {
    public final String udid;

    public DeviceLookupMapper2(String str) {
        this.udid = str;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Device device = (Device) ((Account) obj).getDevices().get(this.udid);
        io.reactivex.Single single;
        // A missing key and a key mapped to null both take the error branch; the exception is
        // built once per apply and returned by justCallable, so every subscriber of that Single
        // gets the same instance.
        if (device != null) {
            single = new io.reactivex.internal.operators.single.SingleJust<>(device);
        } else {
            RepositoryException e = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            java.util.concurrent.Callable errorCallable = io.reactivex.internal.functions.Functions.justCallable(e);
            single = new io.reactivex.internal.operators.single.SingleError<>(errorCallable);
        }
        return single;
    }
}
