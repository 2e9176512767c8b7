/*
 * Turns any throwable into a failed Single. It logs the original through a Timber tree and wraps
 * the value k0 derives from it in a RepositoryException. It returns a SingleError built from the
 * Callable that j yields.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class ErrorReporter implements Function {
    public final FamilyApiRepository owner;

    public ErrorReporter(FamilyApiRepository familyApiRepository) {
        this.owner = familyApiRepository;
    }

    @Override
    public final Object apply(Object obj) {
        FamilyApiRepository familyApiRepository = this.owner;
        Throwable it = (Throwable) obj;
        Objects.requireNonNull(familyApiRepository);
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.e(it);
        RepositoryException err = new RepositoryException(b.l.e.x.h.k0(it));
        java.util.concurrent.Callable error = b.d.b.a.a.j(logger, err, err);
        // SingleError calls the Callable on each subscription and emits what it returns as the
        // error.
        return new io.reactivex.internal.operators.single.SingleError<>(error);
    }
}
