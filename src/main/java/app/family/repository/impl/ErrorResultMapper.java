package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorResultMapper implements io.reactivex.functions.Function {
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    @Override
    public Object apply(Object o) {
        // Any throwable is replaced by a RepositoryException carrying only its message. The
        // original is passed to Timber.w first.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getThrowableMessage(throwable));
        return new io.reactivex.internal.operators.completable.CompletableError(throwable2);
    }
}
