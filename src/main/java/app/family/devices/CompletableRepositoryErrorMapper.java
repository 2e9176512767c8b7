package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Same logging and wrapping as SingleRepositoryErrorMapper, but the result is built with
 * CompletableError.
 */
public final class CompletableRepositoryErrorMapper implements io.reactivex.functions.Function {

    public static final CompletableRepositoryErrorMapper INSTANCE = new CompletableRepositoryErrorMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        timber.log.Timber.w(e);
        return new io.reactivex.internal.operators.completable.CompletableError(new RepositoryException(e));
    }
}
