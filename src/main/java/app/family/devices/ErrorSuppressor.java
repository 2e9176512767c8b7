package app.family.devices;

public final class ErrorSuppressor implements io.reactivex.functions.Function {
    public static final ErrorSuppressor INSTANCE = new ErrorSuppressor();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Static read of u2.d.h, which makes sure that class is initialized.
        int bufferSize = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
