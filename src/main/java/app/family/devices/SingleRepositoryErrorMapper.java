/*
 * Error function for Single chains that logs the throwable as a warning and emits it wrapped in a
 * new RepositoryException.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class SingleRepositoryErrorMapper implements io.reactivex.functions.Function {

    public static final SingleRepositoryErrorMapper INSTANCE = new SingleRepositoryErrorMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        timber.log.Timber.w(e);
        // The wrapper is built once per apply and shared by every subscriber through justCallable.
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(new RepositoryException(e)));
    }
}
