/*
 * Turns a device into a Single only after saving it through the repository. The save runs
 * synchronously through blockingGet inside apply, so the chain waits on storage before it emits.
 * When the save succeeds, the same device instance is emitted; when it fails, the error is logged
 * and the Single fails instead.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

/**
 * Saves the device and emits it, or fails with a {@link RepositoryException} wrapping the storage error.
 */
public final class DeviceFetchMapper implements io.reactivex.functions.Function<Device, io.reactivex.Single<Device>> {
    public final DeviceRepositoryImpl repository;

    public DeviceFetchMapper(DeviceRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Single<Device> apply(Device device) {
        // Completable.blockingGet returns null when the save completes and returns the Throwable
        // when it fails, so the branch below relies on that.
        final Throwable storageError = repository.saveDevice(device).blockingGet();
        if(storageError == null) {
            Objects.requireNonNull(device, "item is null");
            return new io.reactivex.internal.operators.single.SingleJust<>(device);
        } else {
            timber.log.Timber.w(storageError);
            // The storage error is wrapped so that downstream error handling sees a
            // RepositoryException type and not the raw storage failure.
            final RepositoryException exception = new RepositoryException(storageError);
            final java.util.concurrent.Callable error = io.reactivex.internal.functions.Functions.justCallable(exception);
            return new io.reactivex.internal.operators.single.SingleError<>(error);
        }
    }
}
