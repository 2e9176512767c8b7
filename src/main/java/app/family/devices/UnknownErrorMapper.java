package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import app.network.api.error.ErrorType;

import timber.log.Timber;

/**
 * Logs the error, then replaces it. Callers always receive UNKNOWN_ERROR, and the original cause
 * is not attached to the RepositoryException.
 */
public final class UnknownErrorMapper
implements io.reactivex.functions.Function {

    public static final UnknownErrorMapper INSTANCE = new UnknownErrorMapper();

    @Override
    public final Object apply(Object object) {
        Throwable error = (Throwable) object;
        Timber.w(error);
        RepositoryException toRaise = new RepositoryException(ErrorType.UNKNOWN_ERROR);
        u2.d.f0.b.a.n errorSupplier = new u2.d.f0.b.a.n<>(toRaise);
        return new u2.d.f0.e.f.i<>(errorSupplier);
    }
}
