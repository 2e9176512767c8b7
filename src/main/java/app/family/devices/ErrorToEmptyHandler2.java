package app.family.devices;

import io.reactivex.functions.Function;

public final class ErrorToEmptyHandler2 implements Function {
    public static final ErrorToEmptyHandler2 INSTANCE = new ErrorToEmptyHandler2();

    /**
     * Ignores the error it is given and always returns one shared constant.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
