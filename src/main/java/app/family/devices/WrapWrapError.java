package app.family.devices;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import timber.log.Timber;
import u2.d.e0.i;

/**
 * Error mapper of the image upload: logs the failure and hands on a failed Single carrying a
 * RepositoryException of its ErrorType.
 */
public final class WrapWrapError implements i {
    public static final WrapWrapError INSTANCE = new WrapWrapError();

    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        RepositoryException rethrow = new RepositoryException(b.l.e.x.h.k0(th));
        return new u2.d.f0.e.f.i<>(new u2.d.f0.b.a.n<>(rethrow));
    }
}
