/*
 * For each failure of a patch, decides whether to refresh the devices and try again or to pass the
 * error on. The shared retryState keeps the conflict count between calls.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

public final class PatchRetryHandler implements io.reactivex.functions.Function {
    public final ObservableRetryFunction retryState;

    public PatchRetryHandler(ObservableRetryFunction retryState) {
        this.retryState = retryState;
    }

    @Override
    public final Object apply(Object throwable) {
        Throwable error = (Throwable) throwable;
        // On a conflict the device is refreshed and the patch retried once.
        if (error instanceof RepositoryException && ((RepositoryException) error).errorType == ErrorType.CONFLICT) {
            // The counter rises only on conflicts, and it rises before the check. Starting from 0,
            // the first conflict gives attempt 1 and a retry; the second gives attempt 2 and the
            // error.
            int attempt = retryState.retryCount + 1;
            retryState.retryCount = attempt;
            if (attempt <= 1) {
                Object[] args = {attempt, 1};
                timber.log.Timber.d("Patch failed. Refreshing device and retrying (%d of %d)", args);
                // The returned Flowable emits 1 only after refreshAllDevices completes.
                return retryState.repository.refreshAllDevices().andThen(io.reactivex.Flowable.just(1));
            }
        }
        Objects.requireNonNull(error, "throwable is null");
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }
}
