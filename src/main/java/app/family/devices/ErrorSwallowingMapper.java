package app.family.devices;

public final class ErrorSwallowingMapper implements io.reactivex.functions.Function {
    public static final ErrorSwallowingMapper INSTANCE = new ErrorSwallowingMapper();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int i = u2.d.h.a_4;
        // Every error, whatever its type, is replaced by the same l.b value.
        return u2.d.f0.e.b.l.b;
    }
}
