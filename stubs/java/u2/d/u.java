// Stand-in for the obfuscated io.reactivex.Observer (u2.d.u: a onError, b onComplete, c onSubscribe, d onNext).
package u2.d;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface u<T> extends Observer<T> {
    void a(Throwable e);

    void b();

    void c(io.reactivex.disposables.Disposable d);

    void d(T t);

    @Override
    default void onError(Throwable e) {
        a(e);
    }

    @Override
    default void onComplete() {
        b();
    }

    @Override
    default void onSubscribe(Disposable d) {
        c(d);
    }

    @Override
    default void onNext(T t) {
        d(t);
    }
}
