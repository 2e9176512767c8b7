// Stand-in for the obfuscated io.reactivex.SingleEmitter (u2.d.x: a onSuccess, b tryOnError).
package u2.d;

import io.reactivex.SingleEmitter;

public interface x<T> extends SingleEmitter<T> {
    default void a(T value) {
        onSuccess(value);
    }

    /** tryOnError(error): false when the error could not be delivered. */
    default boolean b(Throwable error) {
        return tryOnError(error);
    }
}
