/*
 * Shared function that logs a throwable as a warning and turns it into an error Maybe. That Maybe
 * carries a RepositoryException built from the value k0 derives from the throwable.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.lang.reflect.Type;

import io.reactivex.functions.Function;

public final class RepositoryErrorMapper5 implements Function {
    public static final RepositoryErrorMapper5 INSTANCE = new RepositoryErrorMapper5();

    @Override
    public final Object apply(Object obj) {
        Throwable it = (Throwable) obj;
        Type usagesType = InternetUsageRepository.USAGE_LIST_TYPE;
        timber.log.Timber.w(it);
        RepositoryException error = new RepositoryException(b.l.e.x.h.k0(it));
        io.reactivex.Maybe result = new io.reactivex.internal.operators.maybe.MaybeError(error);
        return result;
    }
}
