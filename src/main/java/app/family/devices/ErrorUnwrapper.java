/*
 * Maps an upstream error to a failed Completable carrying the throwable X0 derives from it. That
 * derived throwable is logged as a warning first.
 */
package app.family.devices;

import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

public final class ErrorUnwrapper implements Function {
    public final DeviceRepositoryImpl repository;

    public ErrorUnwrapper(DeviceRepositoryImpl deviceRepositoryImpl) {
        this.repository = deviceRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceRepositoryImpl repository = this.repository;
        Throwable error = (Throwable) obj;

        Objects.requireNonNull(repository);
        Throwable updatedError = b.l.e.x.h.X0(error);
        timber.log.Timber.w(updatedError);

        Completable result = Completable.error(updatedError);
        return result;
    }
}
