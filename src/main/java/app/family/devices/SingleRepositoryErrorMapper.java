package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class SingleRepositoryErrorMapper implements io.reactivex.functions.Function {

    public static final SingleRepositoryErrorMapper INSTANCE = new SingleRepositoryErrorMapper();

    @Override
    public final Object apply(Object obj) {
        // Logs the error, then wraps it as the cause of a new RepositoryException.
        Throwable e = (Throwable) obj;
        timber.log.Timber.w(e);
        return new u2.d.f0.e.f.i<>(new u2.d.f0.b.a.n<>(new RepositoryException(e)));
    }
}
