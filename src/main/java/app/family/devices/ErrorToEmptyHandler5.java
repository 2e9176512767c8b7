package app.family.devices;

import io.reactivex.functions.Function;

public final class ErrorToEmptyHandler5 implements Function {
    public static final ErrorToEmptyHandler5 INSTANCE = new ErrorToEmptyHandler5();

    /**
     * Discards the error and always hands back one shared constant.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
