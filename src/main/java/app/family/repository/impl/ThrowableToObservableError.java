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
        u2.d.f0.b.a.n callable = new u2.d.f0.b.a.n<>(exception);
        return new u2.d.f0.e.f.i<>(callable);
    }
}
