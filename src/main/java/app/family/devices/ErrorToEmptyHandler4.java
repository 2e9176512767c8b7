package app.family.devices;

import u2.d.e0.i;

public final class ErrorToEmptyHandler4 implements i {
    public static final ErrorToEmptyHandler4 INSTANCE = new ErrorToEmptyHandler4();

    /**
     * Ignores the error it is given and returns one shared constant every time.
     */
    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
