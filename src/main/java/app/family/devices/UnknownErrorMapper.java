/*
 * Rx function that logs any Throwable as a warning and replaces it with a Single that fails with a
 * new RepositoryException of UNKNOWN_ERROR, so the original error's type does not reach
 * subscribers.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

import timber.log.Timber;

public final class UnknownErrorMapper
implements io.reactivex.functions.Function {

    public static final UnknownErrorMapper INSTANCE = new UnknownErrorMapper();

    @Override
    public final Object apply(Object object) {
        Throwable error = (Throwable) object;
        Timber.w(error);
        RepositoryException toRaise = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        // A new exception is built on each apply call, and justCallable hands that same instance
        // to every subscriber of the returned Single.
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(toRaise);
        return new io.reactivex.internal.operators.single.SingleError<>(errorSupplier);
    }
}
