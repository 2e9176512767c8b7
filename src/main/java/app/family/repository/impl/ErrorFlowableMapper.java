package app.family.repository.impl;

import app.util.DateFormatter;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ErrorFlowableMapper implements io.reactivex.functions.Function {
    public static final ErrorFlowableMapper INSTANCE = new ErrorFlowableMapper();

    @Override
    public Object apply(Object o) {
        // Any throwable becomes a RepositoryException holding only its message. The original is
        // handed to Timber.w beforehand.
        Throwable throwable = (Throwable) o;
        timber.log.Timber.w(throwable);
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getThrowableMessage(throwable));
        return new io.reactivex.internal.operators.completable.CompletableError(throwable2);
    }

}
