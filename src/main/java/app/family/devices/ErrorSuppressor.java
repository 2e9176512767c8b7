package app.family.devices;

public final class ErrorSuppressor implements u2.d.e0.i {
    public static final ErrorSuppressor INSTANCE = new ErrorSuppressor();

    @Override // u2.d.e0.i
    public final Object apply(Object obj) {
        // Static read of u2.d.h, which makes sure that class is initialized.
        int bufferSize = u2.d.h.a_4;
        return u2.d.f0.e.b.l.b;
    }
}
