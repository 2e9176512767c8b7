/*
 * A resume function that converts any Throwable into a RepositoryException via
 * DateFormatter.fromThrowable, then returns what Helpers.errorResultG builds from it with the
 * Timber tree.
 */
package app.family.repository.impl;

import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.exception.RepositoryException;

public final class RemoteErrorWrapper implements io.reactivex.functions.Function {
    public static final RemoteErrorWrapper INSTANCE = new RemoteErrorWrapper();

    @Override
    public final Object apply(Object obj) {
        RepositoryException repositoryException = new RepositoryException(DateFormatter.fromThrowable((Throwable) obj));
        return Helpers.errorResultG(timber.log.Timber.asTree(), repositoryException, repositoryException);
    }
}
