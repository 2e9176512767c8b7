/*
 * Error handler that wraps b.l.e.x.h.k0 of the throwable in a RepositoryException and returns a
 * SingleError whose Callable is what b.d.b.a.a.j builds from Timber's tree and that exception.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.functions.Function;

public final class RepositoryErrorMapper6 implements Function {
    public static final RepositoryErrorMapper6 INSTANCE = new RepositoryErrorMapper6();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        RepositoryException e = new RepositoryException(b.l.e.x.h.k0(th));
        java.util.concurrent.Callable errorCallable = b.d.b.a.a.j(timber.log.Timber.asTree(), e, e);
        return new io.reactivex.internal.operators.single.SingleError<>(errorCallable);
    }
}
