package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import timber.log.Timber;
import io.reactivex.functions.Function;

/**
 * Error mapper of the image upload: logs the failure and hands on a failed Single carrying a
 * RepositoryException of its ErrorType.
 */
public final class WrapWrapError implements Function {
    public static final WrapWrapError INSTANCE = new WrapWrapError();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        RepositoryException rethrow = new RepositoryException(b.l.e.x.h.k0(th));
        return new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(rethrow));
    }
}
