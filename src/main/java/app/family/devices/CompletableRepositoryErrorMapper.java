package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Same logging and wrapping as SingleRepositoryErrorMapper, but the result is built with
 * u2.d.f0.e.a.f.
 */
public final class CompletableRepositoryErrorMapper implements io.reactivex.functions.Function {

    public static final CompletableRepositoryErrorMapper INSTANCE = new CompletableRepositoryErrorMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable e = (Throwable) obj;
        timber.log.Timber.w(e);
        return new u2.d.f0.e.a.f(new RepositoryException(e));
    }
}
