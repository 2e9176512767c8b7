package app.family.devices;

import timber.log.Timber;

import u2.d.e0.i;

public final class ErrorLogToEmptyHandler2 implements i {
    public static final ErrorLogToEmptyHandler2 INSTANCE = new ErrorLogToEmptyHandler2();

    /**
     * Logs the error, then always returns one shared constant in its place.
     */
    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Timber.w(th);
        return u2.d.f0.e.c.f.a;
    }
}
