/*
 * Turns a stream error into a replacement Observable: duplicate-operation failures become an empty
 * stream, and anything else is re-emitted as the same error.
 */
package app.auth.carrier;

import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;

public final class DuplicateErrorMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Observable<Object>> {
    public static final DuplicateErrorMapper INSTANCE = new DuplicateErrorMapper();

    // duplicate operations end silently, any other error is passed on
    @Override
    public io.reactivex.Observable<Object> apply(Throwable throwable) {
        // Only the throwable and its direct cause are checked, so a duplicate wrapped two levels
        // deep is re-emitted; a null cause simply fails instanceof.
        return !(throwable instanceof DuplicateNetworkOperationException) &&
                !(throwable.getCause() instanceof DuplicateNetworkOperationException) ?
                new io.reactivex.internal.operators.observable.ObservableError<>(io.reactivex.internal.functions.Functions.justCallable(throwable)) :
                io.reactivex.Observable.empty();
    }
}
