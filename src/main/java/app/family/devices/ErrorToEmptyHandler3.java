package app.family.devices;

import io.reactivex.functions.Function;

/**
 * Swallows the throwable and resumes with an empty Flowable; findProfile relies on this, since
 * blockingFirst on the empty stream throws NoSuchElementException there.
 */
public final class ErrorToEmptyHandler3 implements Function {
    public static final ErrorToEmptyHandler3 INSTANCE = new ErrorToEmptyHandler3();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        int value = io.reactivex.Flowable.bufferSize();
        return io.reactivex.Flowable.empty();
    }
}
