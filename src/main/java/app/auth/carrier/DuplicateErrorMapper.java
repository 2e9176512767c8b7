package app.auth.carrier;

import com.valsaro.exceptionhandlersdk.exception.custom.DuplicateNetworkOperationException;

public final class DuplicateErrorMapper implements io.reactivex.functions.Function<Throwable, u2.d.p<Object>> {
    public static final DuplicateErrorMapper INSTANCE = new DuplicateErrorMapper();

    // duplicate operations end silently, any other error is passed on
    @Override
    public u2.d.p<Object> apply(Throwable throwable) {
        // Only the throwable and its direct cause are checked. A duplicate wrapped two levels deep
        // is still passed on as an error.
        return !(throwable instanceof DuplicateNetworkOperationException) &&
                !(throwable.getCause() instanceof DuplicateNetworkOperationException) ?
                new u2.d.f0.e.e.n<>(new u2.d.f0.b.a.n<>(throwable)) :
                u2.d.f0.e.e.m.a;
    }
}
