package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import timber.log.Timber;

import io.reactivex.functions.Function;

public final class RepositoryErrorWrapper implements Function {
    public static final RepositoryErrorWrapper INSTANCE = new RepositoryErrorWrapper();

    /**
     * Logs the error, then passes on a RepositoryException built from it inside a new
     * MaybeError.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        RepositoryException rethrow = new RepositoryException(b.l.e.x.h.k0(th));
        return new io.reactivex.internal.operators.maybe.MaybeError<>(rethrow);
    }
}
