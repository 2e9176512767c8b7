package app.family.devices;

import u2.d.e0.i;

public final class ErrorToEmptyHandler2 implements i {
    public static final ErrorToEmptyHandler2 INSTANCE = new ErrorToEmptyHandler2();

    /**
     * Ignores the error it is given and always returns one shared constant.
     */
    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
