// Stand-in for the obfuscated io.reactivex.SingleSource (u2.d.a0: subscribe is named b).
package u2.d;

import io.reactivex.SingleObserver;

public interface a0<T> extends io.reactivex.SingleSource<T> {
    void b(SingleObserver<? super T> observer);

    @Override
    default void subscribe(SingleObserver<? super T> observer) {
        b(observer);
    }
}
