package app.family.repository.impl;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Passes the throwable to Timber.w and then wraps a RepositoryException for the result.
 * AvatarsRepository.clearAll uses it.
 */
public final class ThrowableToObservableError implements io.reactivex.functions.Function {

    public static final ThrowableToObservableError INSTANCE = new ThrowableToObservableError();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        Exception exception = new RepositoryException(b.l.e.x.h.k0(th));
        java.util.concurrent.Callable callable = io.reactivex.internal.functions.Functions.justCallable(exception);
        return new io.reactivex.internal.operators.single.SingleError<>(callable);
    }
}
