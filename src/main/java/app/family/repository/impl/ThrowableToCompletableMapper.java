package app.family.repository.impl;

import app.util.DateFormatter;
import app.helpers.Helpers;
import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class ThrowableToCompletableMapper implements io.reactivex.functions.Function {
    public static final ThrowableToCompletableMapper INSTANCE = new ThrowableToCompletableMapper();

    @Override
    public Object apply(Object o) {
        // Unlike the sibling mappers, the original throwable is not passed to Timber.w. Only the
        // RepositoryException built from its message is used.
        Throwable throwable = (Throwable) o;
        RepositoryException throwable2 = new RepositoryException(DateFormatter.getThrowableMessage(throwable));
        return Helpers.errorResultF(timber.log.Timber.asTree(), throwable2, throwable2);
    }
}
