// Stand-in for the obfuscated io.reactivex.ObservableEmitter (u2.d.q: a onComplete, b onError, d onNext).
package u2.d;

import io.reactivex.ObservableEmitter;

public interface q<T> extends ObservableEmitter<T> {
    default void a() {
        onComplete();
    }

    default void b(Throwable error) {
        onError(error);
    }

    default void d(T value) {
        onNext(value);
    }

    /** isDisposed(). */
    default boolean l() {
        return isDisposed();
    }
}
