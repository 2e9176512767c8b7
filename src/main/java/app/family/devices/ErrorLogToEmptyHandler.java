package app.family.devices;

import timber.log.Timber;

import u2.d.e0.i;

public final class ErrorLogToEmptyHandler implements i {
    public static final ErrorLogToEmptyHandler INSTANCE = new ErrorLogToEmptyHandler();

    /**
     * Logs the error, then always returns one shared constant instead of it.
     */
    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        return u2.d.f0.e.c.f.a;
    }
}
