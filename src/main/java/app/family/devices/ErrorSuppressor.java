package app.family.devices;

public final class ErrorSuppressor implements io.reactivex.functions.Function {
    public static final ErrorSuppressor INSTANCE = new ErrorSuppressor();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Static read of Flowable, which makes sure that class is initialized.
        int bufferSize = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
