package app.family.repository.impl;

import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

/**
 * Wraps the error like ErrorLoggingFunction does, but returns the RepositoryException inside
 * u2.d.f0.e.b.m.
 */
public final class ErrorLoggingMapper implements io.reactivex.functions.Function {
    public static final ErrorLoggingMapper INSTANCE = new ErrorLoggingMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.w(th);
        RepositoryException repositoryException = new RepositoryException(DateFormatter.fromThrowable(th));
        int bufferSize = u2.d.h.a_4;
        return new u2.d.f0.e.b.m<>(new u2.d.f0.b.a.n<>(repositoryException));
    }
}
