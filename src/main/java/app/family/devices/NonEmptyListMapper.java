/*
 * Shared function that passes a non-empty list on as a Maybe and treats an empty list as an
 * UNKNOWN_ERROR failure.
 */
package app.family.devices;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.List;

import io.reactivex.functions.Function;

public final class NonEmptyListMapper implements Function {
    public static final NonEmptyListMapper INSTANCE = new NonEmptyListMapper();

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Maybe result;
        List it = (List) obj;
        // Example: a one-item list becomes a Maybe emitting that same list; an empty list is
        // logged and becomes an error Maybe. A null list throws NullPointerException here.
        if (!it.isEmpty()) {
            io.reactivex.Maybe just = new io.reactivex.internal.operators.maybe.MaybeJust(it);
            result = just;
        } else  {
            RepositoryException e = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            timber.log.Timber.e(e);
            io.reactivex.Maybe error = new io.reactivex.internal.operators.maybe.MaybeError(e);
            result = error;
        }
        return result;
    }
}
