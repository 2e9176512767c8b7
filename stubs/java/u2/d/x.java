// Stand-in for the obfuscated io.reactivex.SingleEmitter (u2.d.x: a onSuccess, b onError).
package u2.d;

import io.reactivex.SingleEmitter;

public interface x<T> extends SingleEmitter<T> {
    default void a(T value) {
        onSuccess(value);
    }

    default void b(Throwable error) {
        onError(error);
    }
}
